// Replacement of Play Core app update (com.google.android.play.core.appupdate.AppUpdateInfo).
package d.b.a.f.a.a;

public abstract class a {
    /** isUpdateTypeAllowed(int). */
    public abstract boolean c(int appUpdateType);
}
