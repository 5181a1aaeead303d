// Replacement of Play Core app update (com.google.android.play.core.appupdate.zzx, the component that makes the AppUpdateManager).
package d.b.a.f.a.a;

public class x {
    /** Provider of the AppUpdateManager. */
    public final Provider f;

    public x(h_2 module) {
        final b_2 manager = new b_2();
        this.f = () -> manager;
    }

    public interface Provider {
        b_2 a();
    }
}
