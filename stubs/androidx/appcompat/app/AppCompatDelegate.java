// Replacement of AndroidX AppCompat AppCompatDelegate (androidx.appcompat.app.AppCompatDelegate).
package androidx.appcompat.app;

import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    public static int sDefaultNightMode = MODE_NIGHT_FOLLOW_SYSTEM;
    public static boolean sCompatVectorFromResourcesEnabled;
    public static final ArrayList<WeakReference<AppCompatDelegate>> sActiveDelegates = new ArrayList<>();

    /** setDefaultNightMode: started activities whose night setting differs are made again. */
    public static void setDefaultNightMode(int mode) {
        // Any int is stored here, while AppCompat ignores a mode outside its list and only logs
        // it.
        if (sDefaultNightMode != mode) {
            sDefaultNightMode = mode;
            for (WeakReference<AppCompatDelegate> ref : new ArrayList<>(sActiveDelegates)) {
                AppCompatDelegate delegate = ref.get();
                if (delegate != null) {
                    delegate.applyDayNight();
                }
            }
        }
    }

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        sCompatVectorFromResourcesEnabled = enabled;
    }

    /** The uiMode night bits the default mode asks for, or 0 to follow the system. */
    public static int nightModeFlags() {
        switch (sDefaultNightMode) {
            case MODE_NIGHT_NO:
                return Configuration.UI_MODE_NIGHT_NO;
            case MODE_NIGHT_YES:
                return Configuration.UI_MODE_NIGHT_YES;
            default:
                return 0;
        }
    }

    public abstract boolean applyDayNight();
}
