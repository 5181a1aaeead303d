package app.data.call;

/**
 * One row of the Phone table. The constructor never sets id. type is the list kind: 0 a cached
 * look-up, 1 black, 2 white, 3 black mask, 4 white mask.
 */
public class PhoneEntity {

    public int id;

    public String number;

    public String title;

    public int category;

    public int rating;

    public String region;

    public int type;

    public PhoneEntity(String number, String title, int category, int rating, String region, int type) {
        this.number = number;
        this.title = title;
        this.category = category;
        this.rating = rating;
        this.region = region;
        this.type = type;
    }
}
