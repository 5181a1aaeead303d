// Replacement of Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): reports go to the log.
package d.b.c.o;

import android.util.Log;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    /** getInstance(). */
    public static d_2 a() {
        return INSTANCE;
    }

    /** recordException(Throwable). */
    public void b(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
    }
}
