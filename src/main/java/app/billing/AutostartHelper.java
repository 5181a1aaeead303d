/*
 * Opens a vendor-specific autostart settings screen, or reports whether one is likely to exist.
 * Both public paths read Build.BRAND, lowercase it and compare it with the vendor constants in
 * AppConstants. openAutostartSettings launches an explicit activity through startComponent and
 * tries fallbacks in order. hasAutostartSettings only checks, through isPackageInstalled, whether
 * the matching vendor package is present. getInstance lazily creates one shared helper.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.List;

import app.config.AppConstants;

// открываем разные настройки для автозапуска
public class AutostartHelper {

    public static AutostartHelper instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * class lock, stops a caller that waited on the lock from creating another instance.
     */
    public static AutostartHelper getInstance() {
        if (instance == null)
            synchronized (AutostartHelper.class) {
                if (instance == null) instance = new AutostartHelper();
            }
        return instance;
    }

    /**
     * Walks every installed application (flags 0) and compares package names exactly, so the cost
     * grows with the number of installed apps. An empty list gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        List<ApplicationInfo> installed = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo info : installed) {
            if (info.packageName.equals(packageName)) return true;
        }
        return false;
    }

    public void openAutostartSettings(Context context) {
        // BRAND is lowercased before the equals checks, so a vendor constant holding uppercase
        // letters would never match. A brand matching none of the constants falls through every
        // branch and nothing is started.
        String vendor = Build.BRAND.toLowerCase();
        // Any exception that escapes a branch, including one from the last fallback, ends up here.
        // The method then returns silently with no screen opened.
        try {
            if (vendor.equals(AppConstants.xiaomiVendor)) {
                startComponent(context, AppConstants.miuiSecurityCenterPackage, AppConstants.miuiAutostartActivity);
            } else if (vendor.equals(AppConstants.letvVendor)) {
                startComponent(context, AppConstants.letvSafePackage, AppConstants.letvAutobootActivity);
            } else if (vendor.equals(AppConstants.honorVendor)) {
                startComponent(context, AppConstants.huaweiSystemManagerPackage, AppConstants.huaweiProtectActivity);
            } else if (vendor.equals(AppConstants.oppoVendor)) {
                // Three components are tried in order, and each one is attempted only if the
                // previous startComponent threw, for example because that activity does not exist
                // on the device.
                try {
                    startComponent(context, AppConstants.colorosSafecenterPackage, AppConstants.colorosStartupActivity);
                } catch (Exception e) {
                    try {
                        startComponent(context, AppConstants.oppoSafePackage, AppConstants.oppoStartupActivity);
                    } catch (Exception e2) {
                        startComponent(context, AppConstants.colorosSafecenterPackage, AppConstants.colorosStartupAppActivity);
                    }
                }
            } else if (vendor.equals(AppConstants.vivoVendor)) {
                // Same three-step fallback as the branch above, with this vendor's two packages.
                try {
                    startComponent(context, AppConstants.iqooSecurePackage, AppConstants.iqooWhiteListActivity);
                } catch (Exception e) {
                    try {
                        startComponent(context, AppConstants.vivoPermissionPackage, AppConstants.vivoBgStartupActivity);
                    } catch (Exception e2) {
                        startComponent(context, AppConstants.iqooSecurePackage, AppConstants.iqooBgStartupManager);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Mirrors the branches of openAutostartSettings but checks only that the package is installed,
     * not that the activity exists. For the two vendors with fallbacks, either package being
     * present gives true.
     */
    public boolean hasAutostartSettings(Context context) {
        String vendor = Build.BRAND.toLowerCase();
        if (vendor.equals(AppConstants.xiaomiVendor)) {
            return isPackageInstalled(context, AppConstants.miuiSecurityCenterPackage);
        } else if (vendor.equals(AppConstants.letvVendor)) {
            return isPackageInstalled(context, AppConstants.letvSafePackage);
        } else if (vendor.equals(AppConstants.honorVendor)) {
            return isPackageInstalled(context, AppConstants.huaweiSystemManagerPackage);
        } else if (vendor.equals(AppConstants.oppoVendor)) {
            return isPackageInstalled(context, AppConstants.colorosSafecenterPackage)
                    || isPackageInstalled(context, AppConstants.oppoSafePackage);
        } else if (vendor.equals(AppConstants.vivoVendor)) {
            return isPackageInstalled(context, AppConstants.iqooSecurePackage)
                    || isPackageInstalled(context, AppConstants.vivoPermissionPackage);
        } else {
            // кастомный android
            return false;
        }
    }

    public boolean checkAutostart(Context context) { return hasAutostartSettings(context); }

    /**
     * Builds an explicit intent with no extra flags and rethrows any failure. The catch-and-throw
     * lets openAutostartSettings move on to its next fallback.
     */
    public final void startComponent(Context context, String packageName, String activityName) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, activityName));
            context.startActivity(intent);
        } catch (Exception e) {
            throw e;
        }
    }
}
