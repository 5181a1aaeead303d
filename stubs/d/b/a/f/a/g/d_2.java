// Replacement of Play Core missing splits (com.google.android.play.core.missingsplits.zzb, the MissingSplitsManager implementation).
package d.b.a.f.a.g;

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

public class d_2 {
    private final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    /**
     * disableAppIfMissingRequiredSplits(): an app whose manifest says it needs splits, installed
     * without any, gets its components disabled; true then.
     */
    public boolean b() {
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
