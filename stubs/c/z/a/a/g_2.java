// Replacement of AndroidX VectorDrawableCompat (androidx.vectordrawable.graphics.drawable.VectorDrawableCompat).
package c.z.a.a;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** A vector drawable resource, drawn by the framework's own vector drawable. */
public class g_2 extends DrawableWrapper {

    public g_2(Drawable drawable) {
        super(drawable);
    }

    /** create. */
    public static g_2 b(Resources res, int resId, Resources.Theme theme) {
        return new g_2(res.getDrawable(resId, theme));
    }

    public static g_2 create(Resources res, int resId, Resources.Theme theme) {
        return b(res, resId, theme);
    }
}
