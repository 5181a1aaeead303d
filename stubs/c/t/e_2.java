// Replacement of AndroidX MultiDex (androidx.multidex.MultiDex).
package c.t;

import android.content.Context;

public final class e_2 {
    /** install: the runtime here (ART) loads every dex file of the APK itself, so nothing is left to add. */
    public static void f(Context context) {
    }
}
