/*
 * Runs MainActivity under Robolectric. One test checks the first launch and one walks the
 * navigation drawer. start builds the activity. tap clicks a drawer row by its visible title.
 * shown finds the fragment whose view sits in content_main. Each helper idles the main looper, so
 * posted work and fragment transactions finish before the asserts run.
 */
package com.jalvofen.apps.briradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;
import com.android.billingclient.api.ProxyBillingActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConstants;
import app.settings.AboutFragment;
import app.settings.CheckNumberFragment;
import app.settings.MainPagerFragment;
import app.settings.SendNumberFragment;
import app.settings.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void followSystemTheme() {
        // The default night mode is static for the whole process, so the dark mode set through
        // preferences would carry into later tests unless it is reset to follow the system.
        AppCompatDelegate.setDefaultNightMode(-1);
    }

    /** The launcher start: saved dark theme, call-log tab with its drawer item, title, permission and role requests. */
    @Test
    public void startsOnTheCallLogTab() throws Exception {
        // The test asserts a night UI mode below, so the saved value 2 must give the dark theme at
        // start-up.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE)
                .edit().putInt(AppConstants.themeMode, 2).commit();
        MainActivity activity = start();

        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        MainPagerFragment pager = (MainPagerFragment) shown(activity);
        assertEquals(0, pager.viewPager.getCurrentItem());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_call_logs).isChecked());
        assertEquals(activity.getString(R.string.app_name),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_CALL_LOG));

        // The request with code 102 is started only after a delay, so the looper clock is moved 7
        // seconds ahead to let it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(102, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    /** Each drawer item opens its screen and closes the drawer; back closes the drawer, then returns to the call log; support and pro. */
    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        MainActivity activity = start();
        // Each pair is a drawer item id and the fragment class it must show. The black-list item
        // opens the same pager fragment that the call log uses.
        Object[][] screens = {{R.id.nav_black_list, MainPagerFragment.class},
                {R.id.nav_send_number, SendNumberFragment.class}, {R.id.nav_check_number, CheckNumberFragment.class},
                {R.id.nav_settings, SettingsFragment.class}, {R.id.nav_about, AboutFragment.class}};
        for (Object[] screen : screens) {
            activity.drawerLayout.openDrawer(android.view.Gravity.START);
            tap(activity, (int) screen[0]);
            assertEquals(screen[1], shown(activity).getClass());
            assertFalse(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        }

        activity.drawerLayout.openDrawer(android.view.Gravity.START);
        // While the drawer is open, the first back press only closes it and leaves the About
        // screen in place.
        activity.onBackPressed();
        assertFalse(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        assertEquals(AboutFragment.class, shown(activity).getClass());
        activity.onBackPressed();
        // The second back press goes back to the call-log pager. The looper is idled so the
        // fragment change is done before shown() runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((MainPagerFragment) shown(activity)).viewPager.getCurrentItem());

        // Support opens a dialog, while pro starts the billing proxy activity.
        tap(activity, R.id.nav_support);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(activity, R.id.nav_pro);
        assertEquals(ProxyBillingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static MainActivity start() throws Exception {
        PlayStore.install();
        // setup() moves the activity through creation to a resumed, visible state. The idle then
        // runs anything it posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the drawer row that shows the item's title. */
    private static void tap(MainActivity activity, int id) {
        MenuItem item = activity.navigationView.getMenu().findItem(id);
        // Looks through the drawer's row views, not the menu, so the click goes through the same
        // path as a user's touch.
        ViewGroup rows = activity.navigationView.i.rows;
        for (int k = 0; k < rows.getChildCount(); k++) {
            View row = rows.getChildAt(k);
            // The match is on the visible title text. Any row whose text equals the item's title
            // is clicked.
            if (item.getTitle().toString().contentEquals(((TextView) row).getText())) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        View content = ((ViewGroup) activity.findViewById(R.id.content_main)).getChildAt(0);
        // Of the added fragments, the one whose root view is content_main's first child counts as
        // the screen shown. If none matches, an AssertionError is thrown.
        for (Fragment f : ((FragmentManagerImpl) activity.getSupportFragmentManager()).addedFragments()) {
            if (f.getView() == content) return f;
        }
        throw new AssertionError("no fragment in content_main");
    }
}
