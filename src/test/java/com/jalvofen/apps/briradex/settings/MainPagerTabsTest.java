/*
 * Checks that choosing the settings action in the main toolbar takes the pager fragment out and
 * leaves the settings screen as the only view in the content area. The activity is set up, and the
 * main looper is drained before and after the action so that posted menu and fragment work has
 * run. Then the fragment manager, the content view and the drawer's checked item are inspected.
 */
package com.jalvofen.apps.briradex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MainPagerTabsTest {

    /** The pager's toolbar menu item opens settings in place of the pager. */
    @Test
    public void settingsMenuItemReplacesThePager() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // performIdentifierAction returns true only when an item with that id exists and is
        // handled, so this also proves the toolbar menu carries action_settings.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        // The fragment swap is posted, so it happens only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConstants.mainPagerTag));
        ViewGroup content = activity.findViewById(R.id.content_main);
        // Exactly one child means the pager's view was removed, not just hidden beside the
        // settings view.
        assertEquals(1, content.getChildCount());
        assertNotNull(content.getChildAt(0).findViewById(R.id.switchAlwaysBlockBL));
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_settings).isChecked());
    }
}
