// Replacement of AndroidX AppCompat WindowDecorActionBar (androidx.appcompat.app.WindowDecorActionBar).
package c.b.k;

import android.app.ActionBar;

/** The action bar the window decor supplies. */
public class z extends a {
    public final ActionBar actionBar;

    public z(ActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
