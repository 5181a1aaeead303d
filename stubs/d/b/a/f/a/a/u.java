// Replacement of Play Core app update (com.google.android.play.core.appupdate.zzu, the AppUpdateInfo implementation).
package d.b.a.f.a.a;

public class u extends a {
    /** updateAvailability. */
    public final int c;
    /** installStatus. */
    public final int d;

    public u(int updateAvailability, int installStatus) {
        this.c = updateAvailability;
        this.d = installStatus;
    }

    /** Both update types are offered while an update is available. */
    @Override
    public boolean c(int appUpdateType) {
        return c == 2 && (appUpdateType == 0 || appUpdateType == 1);
    }
}
