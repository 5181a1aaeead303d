// Replacement of AndroidX AppCompat AppCompatTextView (androidx.appcompat.widget.AppCompatTextView).
package c.b.q;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class v extends TextView {

    public v(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
