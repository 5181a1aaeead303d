// Replacement of Play Core app update (com.google.android.play.core.appupdate.zzw, the holder of the component).
package com.google.android.play.core.appupdate;

public class AppUpdateComponentHolder {
    /** The process-wide component, made by the first caller. */
    public static AppUpdateComponent component;
}
