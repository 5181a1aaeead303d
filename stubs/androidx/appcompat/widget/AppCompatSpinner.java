// Replacement of AndroidX AppCompat AppCompatSpinner (androidx.appcompat.widget.AppCompatSpinner).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A plain platform Spinner here, without AppCompat's background tinting.
 */
public class AppCompatSpinner extends android.widget.Spinner {

    public AppCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
