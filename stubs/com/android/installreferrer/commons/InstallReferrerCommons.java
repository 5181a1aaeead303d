// Replacement of the Play Install Referrer library's logging helpers (com.android.installreferrer.commons.InstallReferrerCommons).
package com.android.installreferrer.commons;

public final class InstallReferrerCommons {
    public static void logVerbose(String tag, String message) {
        android.util.Log.v(tag, message);
    }

    public static void logWarn(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
