// Replacement of Play Core app update (com.google.android.play.core.appupdate.AppUpdateManager), over the store stand-in.
package d.b.a.f.a.a;

import android.app.Activity;
import android.content.IntentSender;

import d.b.a.f.a.j.n;
import d.b.a.f.a.j.r;

public class b_2 {
    /** completeUpdate(): installs a downloaded update. */
    public r<Void> a() {
        n<Void> source = new n<>();
        UpdateStandIn store = UpdateStandIn.get();
        if (store.installStatus == 11) {
            store.publish(3, store.bytesDownloaded, store.totalBytesToDownload);
            source.trySetResult(null);
        } else {
            source.trySetException(new IllegalStateException("Install Error(-10): The download/install is not allowed."));
        }
        return source.a;
    }

    /** getAppUpdateInfo(). */
    public r<a> b() {
        UpdateStandIn store = UpdateStandIn.get();
        n<a> source = new n<>();
        source.trySetResult(new u(store.updateAvailability, store.installStatus));
        return source.a;
    }

    /** registerListener(InstallStateUpdatedListener). */
    public void c(d.b.a.f.a.d.c_2 listener) {
        UpdateStandIn.get().register(listener);
    }

    /** startUpdateFlowForResult(AppUpdateInfo, int, Activity, int): false when that update type is not offered. */
    public boolean d(a appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!appUpdateInfo.c(appUpdateType)) {
            return false;
        }
        UpdateStandIn.get().startedUpdateType = appUpdateType;
        return true;
    }

    /** unregisterListener(InstallStateUpdatedListener). */
    public void e(d.b.a.f.a.d.c_2 listener) {
        UpdateStandIn.get().unregister(listener);
    }
}
