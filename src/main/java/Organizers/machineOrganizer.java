/*
 * Holds one laptop that MainActivity.laptops() parses from an object in the catalogue's "laptops"
 * array, with one field per JSON key of the same name, for RecyclerAdapter to show. The
 * constructor sets every field once and the getters only read them, so an instance never changes
 * after it is built.
 */
package Organizers;

/**
 * One laptop of the shipped catalogue, as RecyclerAdapter shows it. imageUrl and nextImageUrl
 * are the URLs of its list picture and its details picture.
 */
public class machineOrganizer {
    /**
     * Read with getInt, so an "ID" that is missing or not a number throws a JSONException, and
     * MainActivity then fails the whole list.
     */
    private int ID;
    private String type;
    private String model;
    private String basic;
    private String technical;
    private String imageUrl;
    private String nextImageUrl;
    private String jumiaLink;
    private String amazonLink;
    private String ebayLink;

    /**
     * Stores each argument as given, with no checks. The argument order in laptops() must match
     * this parameter order, because the String parameters can swap without a compile error.
     */
    public machineOrganizer(int ID, String type, String model, String basic, String technical,
                            String imageUrl, String nextImageUrl, String jumiaLink,
                            String amazonLink, String ebayLink) {
        this.ID = ID;
        this.type = type;
        this.model = model;
        this.basic = basic;
        this.technical = technical;
        this.imageUrl = imageUrl;
        this.nextImageUrl = nextImageUrl;
        this.jumiaLink = jumiaLink;
        this.amazonLink = amazonLink;
        this.ebayLink = ebayLink;
    }

    public int getID() {
        return ID;
    }

    public String getType() {
        return type;
    }

    public String getModel() {
        return model;
    }

    public String getBasic() {
        return basic;
    }

    public String getTechnical() {
        return technical;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNextImageUrl() {
        return nextImageUrl;
    }

    public String getJumiaLink() {
        return jumiaLink;
    }

    public String getAmazonLink() {
        return amazonLink;
    }

    public String getEbayLink() {
        return ebayLink;
    }
}
