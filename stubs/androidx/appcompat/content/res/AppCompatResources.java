// Replacement of AndroidX AppCompat AppCompatResources (androidx.appcompat.content.res.AppCompatResources).
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppCompatResources {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
