// Replacement of AndroidX Core DrawableCompat (androidx.core.graphics.drawable.DrawableCompat).
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableCompat {
    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    /** From API 23 on a drawable tints itself, so it is its own wrapper. */
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }
}
