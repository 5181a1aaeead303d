// Replacement of AndroidX AppCompat WindowDecorActionBar (androidx.appcompat.app.WindowDecorActionBar).
package androidx.appcompat.app;

import android.app.ActionBar;

/** The action bar the window decor supplies. */
public class WindowDecorActionBar extends androidx.appcompat.app.ActionBar {
    public final ActionBar actionBar;

    public WindowDecorActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
