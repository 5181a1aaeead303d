/*
 * Drives the About screen and the FAQ web page through a ScreenRun, tapping views and checking the
 * intents they start, the texts they show and the fragment left on screen. Intents are read back
 * with lastStarted after ScreenRun.settle has let posted work run, and the helper opened wraps
 * that sequence for single link taps. The FAQ test feeds page events, bridge calls and touch
 * gestures straight into the WebFragment's views.
 */
package com.jalvofen.apps.briradex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalvofen.apps.briradex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.config.AppConstants;
import app.settings.AboutFragment;
import app.settings.MainPagerFragment;
import app.settings.WebFragment;
import app.stops.Stop;

@RunWith(RobolectricTestRunner.class)
public class AboutWebScreenTest {

    /**
     * Reads lastStarted once before the click to take away any earlier intent, so the intent read
     * afterwards is the one this tap started. The result joins the action with the data URI, or
     * with the EXTRA_TEXT extra when the intent has no data; a share tap, for example, gives
     * ACTION_SEND followed by the share text.
     */
    private static String opened(ScreenRun run, View root, int id) throws Exception {
        run.lastStarted();
        root.findViewById(id).performClick();
        ScreenRun.settle();
        Intent intent = run.lastStarted();
        return intent.getAction() + " " + (intent.getData() != null ? intent.getData() : intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** About: version, base size, links, share, support mail, licence page, and the eighth version tap buys pro_1. */
    @Test
    public void aboutShowsTheBaseOpensItsLinksAndTheHiddenPurchase() throws Exception {
        ScreenRun run = new ScreenRun();
        run.waitForSkus();
        // With baseListKey set to "1" and the two entries saved here, the base info line must
        // carry the numbers plural for 2.
        run.prefs().edit().putString(AppConstants.baseListKey, "1").commit();
        new Stop("Shop", "79001234567", 2, 1, 0, "RU").save();
        new Stop("Bank", "79009999990", 1, -1, 0, "RU").save();
        AboutFragment about = run.open(R.id.nav_about);
        View root = about.getView();
        TextView version = root.findViewById(R.id.appVersionView);
        assertEquals(run.activity.getString(R.string.app_name) + "\nv. 2.3.2", version.getText().toString());
        assertEquals(run.activity.getString(R.string.base_upd,
                run.activity.getResources().getQuantityString(R.plurals.numbers, 2, 2)),
                ((TextView) root.findViewById(R.id.baseInfoView)).getText().toString());

        assertEquals(Intent.ACTION_VIEW + " fb://group/", opened(run, root, R.id.fbView));
        // Only the start of this link's address is checked.
        assertTrue(opened(run, root, R.id.okView).startsWith(Intent.ACTION_VIEW + " https://ok.ru/"));
        assertEquals(Intent.ACTION_SEND + " " + run.activity.getString(R.string.share_text), opened(run, root, R.id.shareView));

        root.findViewById(R.id.supportBtn).performClick();
        ScreenRun.settle();
        // The support button opens a dialog first, and its negative button is the one that must
        // start the ACTION_SENDTO mail intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ScreenRun.settle();
        assertEquals(Intent.ACTION_SENDTO, run.lastStarted().getAction());

        // Seven taps on the version text must start nothing; the eighth starts a purchase whose
        // BUY_INTENT PendingIntent holds a saved intent with proOneSku as its sku extra.
        for (int tap = 1; tap <= 7; tap++) version.performClick();
        assertNull(run.lastStarted());
        version.performClick();
        ScreenRun.settle();
        PendingIntent buy = run.lastStarted().getParcelableExtra("BUY_INTENT");
        assertEquals(AppConstants.proOneSku, shadowOf(buy).getSavedIntent().getStringExtra("sku"));

        root.findViewById(R.id.licenseView).performClick();
        ScreenRun.settle();
        // The licence link must replace the screen with a WebFragment in its terms mode, titled
        // web_terms.
        WebFragment web = run.shown();
        assertTrue(web.isTermsPage);
        assertEquals(run.activity.getString(R.string.web_terms), ((Toolbar) web.getView().findViewById(R.id.toolbar)).getTitle());
    }

    /** The FAQ page: address built (Robolectric's WebView fetches nothing), progress, JS settings button, app bar on swipe, back. */
    @Test
    public void faqPageHidesItsBarOnSwipeAndOpensTheAppSettings() throws Exception {
        ScreenRun run = new ScreenRun();
        // showWebPage(false) must open the FAQ page, whose address joins the site base, the app
        // slug and the FAQ path in that order.
        run.activity.showWebPage(false);
        ScreenRun.settle();
        WebFragment web = run.shown();
        ShadowWebView page = shadowOf(web.webView);
        String url = AppConstants.siteBaseUrl + AppConstants.appSlug + AppConstants.faqPathWithSlash;
        assertEquals(url, page.getLastLoadedUrl());

        // onPageFinished is called by hand with the same address, after which the progress bar
        // must be gone.
        page.getWebViewClient().onPageFinished(web.webView, url);
        ScreenRun.settle();
        assertEquals(View.GONE, web.progressBar.getVisibility());

        // The first lastStarted takes away earlier intents; two onData1 calls with "btn" must then
        // leave one app-settings intent and nothing after it.
        run.lastStarted();
        web.onData1("btn");
        web.onData1("btn");
        Intent settings = run.lastStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertNull(run.lastStarted());

        // The finger goes down at y 500 and up at 100, a 400 px upward drag; after one second of
        // looper time the app bar must be shifted up by its full height, within half a pixel, with
        // the status bar in statusBarDark.
        long t = SystemClock.uptimeMillis();
        web.webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        web.webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        web.webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-web.appBar.getHeight(), web.appBar.getTranslationY(), 0.5f);
        assertEquals(run.activity.getColor(R.color.statusBarDark), run.activity.getWindow().getStatusBarColor());

        Toolbar bar = web.getView().findViewById(R.id.toolbar);
        // The toolbar's navigation icon is its ImageButton child, and tapping it must bring back
        // the MainPagerFragment.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick(); // back icon
        }
        ScreenRun.settle();
        assertTrue(run.shown() instanceof MainPagerFragment);
    }
}
