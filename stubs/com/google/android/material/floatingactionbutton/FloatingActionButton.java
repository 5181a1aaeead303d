// Replacement of Material Components FloatingActionButton (com.google.android.material.floatingactionbutton.FloatingActionButton).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A round ImageButton that can be hidden and shown again. */
public class FloatingActionButton extends ImageButton {

    public abstract static class OnVisibilityChangedListener {
        public void onHidden(FloatingActionButton fab) {
        }
    }

    public static class Behavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The default circle is always white here, while the library tints it from the theme.
            circle.setColor(0xffffffff);
            setBackground(circle);
        }
        setElevation(6 * context.getResources().getDisplayMetrics().density);
    }

    public void hide() {
        hide(null, true);
    }

    /** Hides, telling the listener once hidden. */
    public void hide(OnVisibilityChangedListener listener, boolean fromUser) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Hides at once, without the library's shrink animation, so the listener runs right away.
        setVisibility(fromUser ? GONE : INVISIBLE);
        if (listener != null) {
            listener.onHidden(this);
        }
    }

    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }
}
