// Replacement of AndroidX MultiDex (androidx.multidex.MultiDex).
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    /** The runtime here (ART) loads every dex file of the APK itself, so nothing is left to add. */
    public static void install(Context context) {
    }
}
