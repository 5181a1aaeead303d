// Replacement of Play Core app update (com.google.android.play.core.appupdate.zzx, the component that makes the AppUpdateManager).
package com.google.android.play.core.appupdate;

public class AppUpdateComponent {
    /** Provider of the AppUpdateManager. */
    public final Provider managerProvider;

    public AppUpdateComponent(AppUpdateModule module) {
        final AppUpdateManager manager = new AppUpdateManager();
        this.managerProvider = () -> manager;
    }

    public interface Provider {
        AppUpdateManager get();
    }
}
