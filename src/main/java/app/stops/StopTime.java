package app.stops;

/**
 * Plain value holder: every field is final and set only by the constructor.
 */
public class StopTime {
    public final String label;
    public final long time;
    public final int type;
    public final int count;
    public StopTime(String label, long time, int type, int count) {
        this.label = label;
        this.time = time;
        this.type = type;
        this.count = count;
    }
}
