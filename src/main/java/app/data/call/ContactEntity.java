package app.data.call;

/**
 * id stays 0 unless set, and the insert turns 0 into NULL.
 */
public class ContactEntity {
    public int id;
    public String number;
    public String title;
    public boolean local;


    public ContactEntity(String number, String title, boolean local) {
        this.number = number;
        this.title = title;
        this.local = local;
    }
}
