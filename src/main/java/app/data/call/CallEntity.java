/*
 * Holds one call row: the constructor sets number, type and date, and the other fields are filled
 * afterwards, as CallDaoImpl does when reading rows; both mask flags start false.
 */
package app.data.call;

import java.util.Date;

public class CallEntity {

    public String number;
    public int type;
    public Date date;
    public int category;
    public String contactTitle;
    public int phoneType;
    public String title;
    public String phoneTitle;
    public int rating;
    public boolean blackMask = false;
    public boolean whiteMask = false;
    public String region;
    public boolean local;


    public CallEntity(String number, int type, Date date) {
        this.number = number;
        this.type = type;
        this.date = date;
    }
}
