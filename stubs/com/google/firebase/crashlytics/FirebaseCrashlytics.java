// Replacement of Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): reports go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        // This only writes to the log, while Crashlytics stores the exception as a non-fatal
        // report.
        Log.e("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
    }
}
