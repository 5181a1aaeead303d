// Replacement of Play Core app update (com.google.android.play.core.appupdate.zzh, the module holding the context).
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateModule {
    public AppUpdateModule(Context context) {
    }
}
