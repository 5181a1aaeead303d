// Replacement of AndroidX AppCompat AppCompatResources (androidx.appcompat.content.res.AppCompatResources).
package c.b.l.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a {

    /** getDrawable. */
    public static Drawable b(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
