// Replacement of AndroidX AppCompat ToolbarActionBar (androidx.appcompat.app.ToolbarActionBar).
package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/** A Toolbar acting as the action bar: it shows the title and the options menu. */
public class ToolbarActionBar extends ActionBar {
    public final Toolbar toolbar;
    /** The window callback the menu is built and answered through. */
    public final Window.Callback mWindowCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        this.toolbar = toolbar;
        this.mWindowCallback = callback;
        toolbar.setTitle(title);
        toolbar.setOnMenuItemClickListener(
                item -> mWindowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
    }

    @Override
    public boolean invalidateOptionsMenu() {
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (!mWindowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                || !mWindowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            menu.clear();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        toolbar.setOnMenuItemClickListener(null);
    }
}
