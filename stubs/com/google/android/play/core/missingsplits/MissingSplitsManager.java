// Replacement of Play Core missing splits (com.google.android.play.core.missingsplits.MissingSplitsManager, with its implementation zzb).
package com.google.android.play.core.missingsplits;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MissingSplitsManager {
    private final Context context;

    public MissingSplitsManager(Context context) {
        this.context = context;
    }

    /**
     * An app whose manifest says it needs splits, installed
     * without any, gets its components disabled; true then.
     */
    public boolean disableAppIfMissingRequiredSplits() {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.getBoolean("com.android.vending.splits.required")
                    || (info.splitNames != null && info.splitNames.length > 0)) {
                return false;
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
                            | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS);
            List<ComponentInfo> components = new ArrayList<>();
            for (ComponentInfo[] group : new ComponentInfo[][]{packageInfo.activities,
                    packageInfo.services, packageInfo.receivers, packageInfo.providers}) {
                if (group != null) {
                    components.addAll(Arrays.asList(group));
                }
            }
            for (ComponentInfo component : components) {
                packageManager.setComponentEnabledSetting(
                        new ComponentName(component.packageName, component.name),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
