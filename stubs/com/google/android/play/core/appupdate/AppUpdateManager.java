// Replacement of Play Core app update (com.google.android.play.core.appupdate.AppUpdateManager), over the store stand-in.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

public class AppUpdateManager {
    /** Installs a downloaded update. */
    public Task<Void> completeUpdate() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        UpdateStandIn store = UpdateStandIn.get();
        if (store.installStatus == 11) {
            store.publish(3, store.bytesDownloaded, store.totalBytesToDownload);
            source.trySetResult(null);
        } else {
            source.trySetException(new IllegalStateException("Install Error(-10): The download/install is not allowed."));
        }
        return source.task;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        UpdateStandIn store = UpdateStandIn.get();
        TaskCompletionSource<AppUpdateInfo> source = new TaskCompletionSource<>();
        // Completes at once from local state, whereas the library asks the store.
        source.trySetResult(new AppUpdateInfoImpl(store.updateAvailability, store.installStatus));
        return source.task;
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        UpdateStandIn.get().register(listener);
    }

    /** False when that update type is not offered. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        // Only records the type, whereas the library opens the store's update screen for this
        // activity and request code.
        UpdateStandIn.get().startedUpdateType = appUpdateType;
        return true;
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        UpdateStandIn.get().unregister(listener);
    }
}
