// Replacement of AndroidX VectorDrawableCompat (androidx.vectordrawable.graphics.drawable.VectorDrawableCompat).
package androidx.vectordrawable.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** A vector drawable resource, drawn by the framework's own vector drawable. */
public class VectorDrawableCompat extends DrawableWrapper {

    public VectorDrawableCompat(Drawable drawable) {
        super(drawable);
    }

    public static VectorDrawableCompat create(Resources res, int resId, Resources.Theme theme) {
        return new VectorDrawableCompat(res.getDrawable(resId, theme));
    }
}
