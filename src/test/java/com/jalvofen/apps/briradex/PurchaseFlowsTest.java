/*
 * Drives purchase, rating, update and support flows through a real MainActivity start under
 * Robolectric, after PlayStore.install has registered the billing service. Most tests launch the
 * activity and wait for its SKU details. They then act through drawer rows, launch intents, back
 * presses or published update events, and read the results from Robolectric's queues of started
 * activities and dialogs. State passes between app and test through the preferences file named by
 * AppConstants.packageId, so tests write it before the step that reads it. Work the app posts to
 * the main thread only runs when a test idles the main looper, so each action is followed by an
 * idle before asserting.
 */
package com.jalvofen.apps.briradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.InAppBillingService;
import com.google.android.play.core.appupdate.UpdateStandIn;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import app.briradex.ui.AppHelper;
import app.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Purchases and the Play/Firebase start-up flows, from the app's start, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowsTest {
    /**
     * Milliseconds in a day, 86,400,000, held as a long so multiples stay in long arithmetic: 90 *
     * DAY is 7,776,000,000, past the int range.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Sets up MainActivity with the given intent, then waits for billing to fill skuDetailsMap. It
     * runs up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 seconds of real
     * time; the sleep gives other threads time to post their results. If the map stays empty, the
     * loop just ends and the activity is returned anyway. The last idle runs whatever the final
     * round posted.
     */
    private static ActivityController<MainActivity> launch(Intent intent) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        for (int i = 0; i < 250 && controller.get().skuDetailsMap.isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        return controller;
    }

    /**
     * The billing service is registered before the activity, because its billing client connects
     * during setup.
     */
    private static MainActivity start() throws Exception {
        PlayStore.install();
        return launch(new Intent(Intent.ACTION_MAIN)).get();
    }

    /**
     * Runs every task already due on the main looper, such as click and dialog handlers. It does
     * not move the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The file the app itself uses, opened in private mode (0), so tests can set launch counts and
     * purchase flags directly.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.packageId, 0);
    }

    /** The SKU of the last purchase screen the activity opened since the last call, or null. */
    private static String boughtSku(MainActivity activity) {
        String sku = null;
        // The whole queue is drained, so starts that are not ProxyBillingActivity are dropped. If
        // several purchase screens opened, the last one's SKU wins. The SKU is read from the
        // intent saved inside the BUY_INTENT PendingIntent.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && ProxyBillingActivity.class.getName().equals(next.getComponent().getClassName())) {
                PendingIntent buy = next.getParcelableExtra("BUY_INTENT");
                sku = shadowOf(buy).getSavedIntent().getStringExtra("sku");
            }
        }
        return sku;
    }

    /**
     * Clicks the row that shows the menu item's title, as a user would, instead of invoking the
     * menu action. Every child of the rows container is cast to TextView, so another kind of row
     * throws ClassCastException. A title with no row clicks nothing. contentEquals compares
     * characters, so styled text still matches.
     */
    private static void tapDrawer(MainActivity activity, int id) {
        String title = activity.navigationView.getMenu().findItem(id).getTitle().toString();
        for (int i = 0; i < activity.navigationView.i.rows.getChildCount(); i++) {
            View row = activity.navigationView.i.rows.getChildAt(i);
            if (title.contentEquals(((TextView) row).getText())) row.performClick();
        }
        idle();
    }

    /**
     * Follows a pro purchase end to end: the drawer item opens ProxyBillingActivity with a buy
     * intent for pVersionKey, and the store activity's result goes back to the proxy. After that
     * nothing is unlocked and the item stays visible. Destroying the activity must drop the
     * billing client and unbind its connection.
     */
    @Test
    public void proItemOpensTheStoreThatSellsNothingAndDestroyEndsBilling() throws Exception {
        PlayStore.install();
        ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
        MainActivity activity = controller.get();
        assertNull(boughtSku(activity));
        assertNull(activity.progressDialog);

        // (CheckNumberFragment's button and AboutFragment's hidden tap: the screens' tests)
        tapDrawer(activity, R.id.nav_pro);
        Intent proxyIntent = shadowOf(activity).getNextStartedActivity();
        // Setting up the proxy makes it send the buy IntentSender, which Robolectric records so
        // its request code can be passed back below.
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get();
        ShadowActivity.IntentSenderRequest request = shadowOf(proxy).getLastIntentSenderRequest();
        Intent buyIntent = shadowOf((PendingIntent) proxyIntent.getParcelableExtra("BUY_INTENT")).getSavedIntent();
        assertEquals(AppConstants.pVersionKey, buyIntent.getStringExtra("sku"));
        InAppBillingService.BuyActivity store = Robolectric.buildActivity(InAppBillingService.BuyActivity.class, buyIntent).setup().get();
        // The store activity's own result code and intent go into the proxy's onActivityResult
        // under the proxy's request code, as on return from the store. The proxy is then expected
        // to finish.
        shadowOf(proxy).callOnActivityResult(request.requestCode, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        idle();
        assertTrue(proxy.isFinishing());
        assertFalse(AppHelper.hasAnyAlertFlag(activity.preferences));
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_pro).isVisible());

        // Client and connection are read before destroy, because destroy clears
        // billingHelper.billingClient, as the next assertion checks. The cast to the concrete
        // class exposes the fields read below.
        d.a.a.a.d_2 client = (d.a.a.a.d_2) activity.billingHelper.billingClient;
        d.a.a.a.d_2.a connection = client.g;
        controller.pause().stop().destroy();
        assertNull(activity.billingHelper.billingClient);
        assertEquals(3, client.a);
        // The connection must be among the application's unbound connections, meaning the client
        // unbound the store's service on destroy.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(connection));
    }

    @Test
    public void launchLinkNamingAPartnerStartsItsPurchase() throws Exception {
        // The dynamic link goes under the Firebase extra key as the raw bytes of a marshalled
        // DynamicLinkData parcel. Its utm_source label is expected to pick pDaKey and open that
        // purchase.
        Parcel parcel = Parcel.obtain();
        new DynamicLinkData("https://briradex.page.link/?utm_source=4PDA").writeToParcel(parcel, 0);
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", parcel.marshall());
        PlayStore.install();
        assertEquals(AppConstants.pDaKey, boughtSku(launch(intent).get()));
    }

    @Test
    public void withNoLinkTheInstallReferrerAnswerStartsItsPurchase() throws Exception {
        PlayStore.install();
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Edits in place the store package that PlayStore.install registered. The referrer service
        // below is added under the same package name.
        pm.getInternalMutablePackageInfo("com.android.vending").versionCode = 80837300;
        String action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter(action));
        // the store's referrer service (a test's own: the stand-in store has none)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(service),
                service, new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", "utm_source=V_K&utm_medium=cpc");
                        reply.writeNoException();
                        reply.writeInt(1);
                        answer.writeToParcel(reply, 0);
                        return true;
                    }
                });
        assertEquals(AppConstants.pVkKey, boughtSku(launch(new Intent(Intent.ACTION_MAIN)).get()));
    }

    @Test
    public void labelsOfLinksAndReferrersPickTheSkuUnlessPro() throws Exception {
        MainActivity activity = start();
        // Each row pairs a label with the SKU whose purchase it should open, or null for none. A
        // label naming both partner tags expects pDaKey, and a link ending in pro_1 expects
        // proOneSku. pro_2, pro_3, an organic referrer and null start nothing. boughtSku drains
        // the queue each time, so each row sees only its own start, and the label is the failure
        // message.
        String[][] cases = {{"x?a=4PDA&b=V_K", AppConstants.pDaKey}, {"utm_source=V_K", AppConstants.pVkKey},
                {"https://x/pro_1", AppConstants.proOneSku}, {"pro_2", null}, {"pro_3", null},
                {"utm_medium=organic", null}, {null, null}};
        for (String[] c : cases) {
            MainActivity.purchaseFromMessage(activity, c[0]);
            assertEquals(c[0], c[1], boughtSku(activity));
        }
        // With a flag stored for pVkKey, a label that would otherwise pick pDaKey opens no
        // purchase. commit writes synchronously, so the next call sees the flag.
        prefs().edit().putBoolean(AppConstants.pVkKey, true).commit();
        MainActivity.purchaseFromMessage(activity, "4PDA");
        assertNull(boughtSku(activity));
    }

    @Test
    public void updateDownloadShowsProgressThenRestartSnackbar() throws Exception {
        // The update values are set before the activity starts, because start-up runs the update
        // check. The same object is read again after the second activity is built.
        UpdateStandIn store = UpdateStandIn.get();
        store.updateAvailability = 2;
        MainActivity activity = start();
        assertEquals(0, store.startedUpdateType);
        assertTrue(activity.progressDialog.isShowing());
        // Publishes 1,000,000 of 2,500,000 bytes downloaded, which the progress text is expected
        // to show as 40% (1,000,000 / 2,500,000 = 0.4).
        store.publish(2, 1_000_000, 2_500_000);
        idle();
        assertEquals("40%", activity.progressTextView.getText().toString());
        // With downloaded equal to total, the progress dialog is expected to close and the
        // downloaded snackbar to appear in the decor view.
        store.publish(11, 2_500_000, 2_500_000);
        idle();
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(findText(activity.getWindow().getDecorView(), activity.getString(R.string.snackbarUpdDownloaded)) != null);

        // a later start finds the update downloaded and offers the restart at once
        store.updateAvailability = 3;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();
        // findText returns null when the text is absent, so a missing restart action fails with a
        // NullPointerException at performClick.
        View restart = findText(screen, activity.getString(R.string.snackbarUpdRestart));
        assertTrue(findText(screen, activity.getString(R.string.snackbarUpdDownloaded)) != null);
        restart.performClick();
        assertEquals(3, store.installStatus);
    }

    /**
     * Depth-first search for the first TextView whose characters equal text. It returns the
     * TextView itself, unlike StartApp's findText, which climbs to a clickable ancestor.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sets preferences so the next check asks for the prompt: 6 launches counted, a 3-day wait,
     * first launch 4 days ago, not dismissed. The check the back press makes is then the 7th
     * launch with 4 ≥ 3 days passed. Each call rewrites these values, undoing what an earlier
     * button stored, and asserts the shown dialog is the rate prompt.
     */
    private static AlertDialog ratePrompt(MainActivity activity) {
        prefs().edit().putLong(AppConstants.launchCountKey, 6).putInt(AppConstants.daysUntilPromptKey, 3)
                .putLong(AppConstants.dateFirstLaunchKey, System.currentTimeMillis() - 4 * DAY)
                .putBoolean(AppConstants.dontShowAgainKey, false).commit();
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_rate), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void backOnTheMainScreenOffersRateSupportAndCancel() throws Exception {
        MainActivity activity = start();
        // The negative button is expected to open the FAQ dialog rather than a review.
        ratePrompt(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        AlertDialog faq = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_faq), shadowOf(faq).getMessage().toString());

        ratePrompt(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent review = shadowOf(activity).getNextStartedActivity();
        // Skips other started activities until the review wrapper. If there is none, the loop ends
        // in a NullPointerException. The wrapper must finish on setup, and the positive choice
        // stores dontShowAgainKey, so no prompt is due afterwards.
        while (!review.getComponent().getClassName().equals(PlayCoreDialogWrapperActivity.class.getName())) {
            review = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, review).setup().get().isFinishing());
        assertTrue(prefs().getBoolean(AppConstants.dontShowAgainKey, false));
        assertFalse(AppHelper.shouldShowRatePrompt());

        // The neutral button is expected to finish the activity.
        ratePrompt(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Each shouldShowRatePrompt call counts a launch, and each time the prompt shows the required
     * wait grows. As asserted, it goes from 3 days to 10, 30 and then 60.
     */
    @Test
    public void ratePromptWantsSevenLaunchesAndGrowingDays() {
        long now = System.currentTimeMillis();
        prefs().edit().putLong(AppConstants.launchCountKey, 5).putLong(AppConstants.dateFirstLaunchKey, now - 4 * DAY).commit();
        assertFalse(AppHelper.shouldShowRatePrompt());   // 6th launch
        assertTrue(AppHelper.shouldShowRatePrompt());    // 7th, 3 days passed
        assertFalse(AppHelper.shouldShowRatePrompt());   // now 10 days are needed
        // First launch 11 days ago passes the 10-day wait, so the prompt shows and the stored wait
        // becomes 30. Then 31 days passes that, giving 60.
        prefs().edit().putLong(AppConstants.dateFirstLaunchKey, now - 11 * DAY).commit();
        assertTrue(AppHelper.shouldShowRatePrompt());
        assertEquals(30, prefs().getInt(AppConstants.daysUntilPromptKey, 0));
        prefs().edit().putLong(AppConstants.dateFirstLaunchKey, now - 31 * DAY).commit();
        assertTrue(AppHelper.shouldShowRatePrompt());
        assertEquals(60, prefs().getInt(AppConstants.daysUntilPromptKey, 0));
        prefs().edit().putLong(AppConstants.launchCountKey, 0).putLong(AppConstants.dateFirstLaunchKey, now - 90 * DAY).commit();
        assertFalse(AppHelper.shouldShowRatePrompt());   // 1st launch, however old
    }

    /**
     * Checks that start-up signs in anonymously and a second start keeps the same uid. Then checks
     * that the support mail carries device info, with a chooser fallback when no mail activity
     * resolves.
     */
    @Test
    public void startSignsInAnonymouslyOnceAndSupportMailCarriesDeviceInfo() throws Exception {
        MainActivity activity = start();
        FirebaseUserImpl user = (FirebaseUserImpl) FirebaseAuth.getInstance().currentUser;
        assertTrue(user.isAnonymous());
        // A second activity start must not replace the signed-in user: the uid read afterwards
        // matches the first.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(user.uid, ((FirebaseUserImpl) FirebaseAuth.getInstance().currentUser).uid);

        tapDrawer(activity, R.id.nav_support);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        while (!Intent.ACTION_SENDTO.equals(mail.getAction())) mail = shadowOf(activity).getNextStartedActivity();
        // The address is the part of the mailto data before the query. The query is expected to
        // hold the device info encoded by Uri.encode.
        assertEquals("mailto:" + AppConstants.developerEmail, mail.getDataString().split("\\?")[0]);
        assertTrue(mail.getDataString().contains(Uri.encode(AppHelper.getDeviceInfo())));

        // no mail app: a chooser of a plain message to the same address
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName chooserActivity = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooserActivity);
        IntentFilter chooserFilter = new IntentFilter(Intent.ACTION_CHOOSER);
        chooserFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooserActivity, chooserFilter);
        AppHelper.composeFeedbackEmail(activity, "help@example.org");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the plain message as EXTRA_INTENT, so its type, recipients and text
        // are read from there.
        Intent message = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", message.getType());
        assertEquals("help@example.org", message.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(message.getStringExtra(Intent.EXTRA_TEXT).contains(AppHelper.getDeviceInfo()));
    }
}
