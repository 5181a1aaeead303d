// Replacement of AndroidX Core ContextCompat (androidx.core.content.ContextCompat).
package c.g.f;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class a {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int checkSelfPermission(Context context, String permission) {
        return a(context, permission);
    }

    public static int c(Context context, int id) {
        return context.getColor(id);
    }

    public static ColorStateList d(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static Drawable e(Context context, int id) {
        return context.getDrawable(id);
    }

    public static void h(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void startForegroundService(Context context, Intent intent) {
        h(context, intent);
    }
}
