package app.stops;

/**
 * Plain value holder: every field is final and set only by the constructor.
 */
public class CallLogEntry {
    public final String number;
    public final long time;
    public final int type;
    public final int duration;
    public CallLogEntry(String number, long time, int type, int duration) {
        this.number = number;
        this.time = time;
        this.type = type;
        this.duration = duration;
    }
}
