package app.data.call;

/**
 * blackMask is an int here, unlike the boolean in CallEntity. The constructor never sets
 * summaryId.
 */
public class CallSummary {

    public int summaryId;

    public String number;

    public String title;

    public int type;

    public int blackMask;

    public String region;

    public int rating;

    public CallSummary(String number, String title, int type, int blackMask, String region, int rating) {
        this.number = number;
        this.title = title;
        this.type = type;
        this.blackMask = blackMask;
        this.region = region;
        this.rating = rating;
    }
}
