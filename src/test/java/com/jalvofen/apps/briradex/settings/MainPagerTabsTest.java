package com.jalvofen.apps.briradex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConstants;
import app.settings.MainPagerFragment;
import app.settings.PhoneListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainPagerTabsTest {

    /** Tapping the white-list tab puts that list's page fragment into the pager and checks its drawer item. */
    @Test
    public void tabTapShowsItsPageFragmentInThePager() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainPagerFragment pager = (MainPagerFragment) activity.o().b(AppConstants.mainPagerTag);
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);

        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, pager.viewPager.getCurrentItem());
        Fragment page = pager.m().b("android:switcher:" + R.id.viewpager + ":2");
        assertEquals(2, ((PhoneListFragment) page).position);
        assertSame(pager.viewPager, page.getView().getParent());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_white_list).isChecked());
    }

    /** The pager's toolbar menu item opens settings in place of the pager. */
    @Test
    public void settingsMenuItemReplacesThePager() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.o().b(AppConstants.mainPagerTag));
        ViewGroup content = activity.findViewById(R.id.content_main);
        assertEquals(1, content.getChildCount());
        assertNotNull(content.getChildAt(0).findViewById(R.id.switchAlwaysBlockBL));
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_settings).isChecked());
    }
}
