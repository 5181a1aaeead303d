// Replacement of AndroidX AppCompat ToolbarActionBar (androidx.appcompat.app.ToolbarActionBar).
package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/** A Toolbar acting as the action bar: it shows the title and the options menu. */
public class ToolbarActionBar extends ActionBar {
    public final Toolbar toolbar;
    /** The window callback the menu is built and answered through. */
    public final Window.Callback c_4;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        this.toolbar = toolbar;
        this.c_4 = callback;
        toolbar.setTitle(title);
        toolbar.setOnMenuItemClickListener(
                item -> c_4.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
    }

    @Override
    public boolean invalidateOptionsMenu() {
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (!c_4.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                || !c_4.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            menu.clear();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        toolbar.setOnMenuItemClickListener(null);
    }
}
