// Replacement of AndroidX AppCompat AppCompatCheckBox (androidx.appcompat.widget.AppCompatCheckBox).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A plain platform CheckBox here, without AppCompat's button tinting.
 */
public class AppCompatCheckBox extends android.widget.CheckBox {

    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
