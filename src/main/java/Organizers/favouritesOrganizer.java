/*
 * Holds one saved laptop as MainActivity.favourites() reads it from a FavTable row, for
 * FavRecyclerAdapter to show. The constructor sets every field once and the getters only read
 * them, so an instance never changes after it is built.
 */
package Organizers;

/**
 * One row of FavTable in the "Favo" database, as FavRecyclerAdapter shows it. image holds the
 * stored picture's PNG bytes.
 */
public class favouritesOrganizer {
    /**
     * Column 0 of MainActivity's query, FavTable's INTEGER PRIMARY KEY; the tests expect 1 for the
     * first laptop kept into an empty table.
     */
    private int ID;
    private String type;
    private String model;
    private String basic;
    private String technical;
    /**
     * Column 5, Current_image; FavRecyclerAdapter.getImage decodes these bytes back into a Bitmap.
     */
    private byte[] image;
    private String jumiaLink;
    private String amazonLink;
    private String ebayLink;

    /**
     * Stores each argument as given, with no checks. The parameter order follows MainActivity's
     * SELECT list, not FavTable's own column order, where Basic comes before Model.
     */
    public favouritesOrganizer(int ID, String type, String model, String basic, String technical,
                               byte[] image, String jumiaLink, String amazonLink,
                               String ebayLink) {
        this.ID = ID;
        this.type = type;
        this.model = model;
        this.basic = basic;
        this.technical = technical;
        this.image = image;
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

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes this
     * object.
     */
    public byte[] getImage() {
        return image;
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
