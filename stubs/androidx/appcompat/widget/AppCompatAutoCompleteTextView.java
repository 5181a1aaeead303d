// Replacement of AndroidX AppCompat AppCompatAutoCompleteTextView (androidx.appcompat.widget.AppCompatAutoCompleteTextView).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A plain platform AutoCompleteTextView here, without AppCompat's background tinting.
 */
public class AppCompatAutoCompleteTextView extends android.widget.AutoCompleteTextView {

    public AppCompatAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
