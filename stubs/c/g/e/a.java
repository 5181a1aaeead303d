// Replacement of AndroidX Core ActivityCompat (androidx.core.app.ActivityCompat).
package c.g.e;

import android.app.Activity;

public class a {

    public static void l(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean m(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return m(activity, permission);
    }
}
