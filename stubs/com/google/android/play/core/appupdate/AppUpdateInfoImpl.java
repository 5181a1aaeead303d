// Replacement of Play Core app update (com.google.android.play.core.appupdate.zzu, the AppUpdateInfo implementation).
package com.google.android.play.core.appupdate;

public class AppUpdateInfoImpl extends AppUpdateInfo {
    public final int updateAvailability;
    public final int installStatus;

    public AppUpdateInfoImpl(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    /** Both update types are offered while an update is available. */
    @Override
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == 2 && (appUpdateType == 0 || appUpdateType == 1);
    }
}
