// Replacement of Play Core app update (com.google.android.play.core.appupdate.AppUpdateInfo).
package com.google.android.play.core.appupdate;

public abstract class AppUpdateInfo {
    public abstract boolean isUpdateTypeAllowed(int appUpdateType);
}
