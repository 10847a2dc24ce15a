package Organizers;

/**
 * One blog post of the shipped catalogue, as BlogRecyclerAdapter shows it: its heading, its text,
 * the Jumia and Amazon overall verdicts and the link of its comments page.
 */
public class blogOrganizer {
    private String blogHead;
    private String blogContent;
    private String jumiaOveral;
    private String amazonOveral;
    private String commentsLink;

    public blogOrganizer(String blogHead, String blogContent, String jumiaOveral,
                         String amazonOveral, String commentsLink) {
        this.blogHead = blogHead;
        this.blogContent = blogContent;
        this.jumiaOveral = jumiaOveral;
        this.amazonOveral = amazonOveral;
        this.commentsLink = commentsLink;
    }

    public String getBlogHead() {
        return blogHead;
    }

    public String getBlogContent() {
        return blogContent;
    }

    public String getJumiaOveral() {
        return jumiaOveral;
    }

    public String getAmazonOveral() {
        return amazonOveral;
    }

    public String getCommentsLink() {
        return commentsLink;
    }
}
