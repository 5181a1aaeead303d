// Replacement of Play Core app update (com.google.android.play.core.appupdate.zzw, the holder of the component).
package d.b.a.f.a.a;

public class w {
    /** The process-wide component, made by the first caller. */
    public static x a;
}
