package app.stops;

/**
 * One cached ad entry, as AppHelper.pickEntry reads it from the ad cache JSON.
 */
public class Entry {
    public final String title;
    public final String phone;
    public final String email;
    public final String web;
    public final String imageUrl;
    public final String date;
    public final boolean alwaysShow;
    public Entry(String title, String phone, String email, String web, String imageUrl, String date, boolean alwaysShow) {
        this.title = title;
        this.phone = phone;
        this.email = email;
        this.web = web;
        this.imageUrl = imageUrl;
        this.date = date;
        this.alwaysShow = alwaysShow;
    }
}
