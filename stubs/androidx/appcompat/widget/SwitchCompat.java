// Replacement of AndroidX AppCompat SwitchCompat (androidx.appcompat.widget.SwitchCompat).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Platform Switch here; SwitchCompat draws its own track.
 */
public class SwitchCompat extends android.widget.Switch {

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
