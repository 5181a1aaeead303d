// Replacement of AndroidX AppCompat AppCompatButton (androidx.appcompat.widget.AppCompatButton).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A plain platform Button here, without AppCompat's background tinting.
 */
public class AppCompatButton extends android.widget.Button {

    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
