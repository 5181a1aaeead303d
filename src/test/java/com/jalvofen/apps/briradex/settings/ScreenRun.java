/*
 * Starts MainActivity fresh for one test and then drives it as a user would: it opens drawer
 * screens, answers permission prompts, reads the intents the app started, imports a fake contact
 * or call-log entry and waits for background work. The constructor resets the app-compat delegate
 * list and installs the store stub before building the activity. When given a SKU, it also marks
 * that product as owned, so billing finds it on first connect. Most helpers end with settle(),
 * which alternates main-looper idles with short sleeps so that results posted from other threads
 * land before assertions run.
 */
package com.jalvofen.apps.briradex.settings;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import androidx.appcompat.app.AppCompatDelegate;
import com.android.vending.billing.InAppBillingService;


import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.PlayStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.AppConstants;

/** Starts the app as StartApp does and opens one drawer screen. */
final class ScreenRun {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    ScreenRun() throws Exception {
        this(null);
    }

    /** The store lists ownedSku as bought before the start, so the app restores it when billing connects. */
    ScreenRun(String ownedSku) throws Exception {
        AppCompatDelegate.sActiveDelegates.clear(); // a start is a new process: earlier tests' activities are gone
        PlayStore.install();
        // With a null ownedSku, which is what the no-argument constructor passes, the store starts
        // with no purchases.
        if (ownedSku != null) InAppBillingService.ownForTest(RuntimeEnvironment.getApplication(),
                "{\"productId\":\"" + ownedSku + "\",\"purchaseToken\":\"t\",\"purchaseState\":0}", "");
        // setup() runs the activity through create, start, resume and visible, so it is fully
        // resumed when returned.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    <T extends Fragment> T open(int navId) throws Exception {
        // settle lets the screen's fragment transaction commit before shown() reads the added
        // list.
        activity.selectNavItem(navId);
        settle();
        return shown();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T shown() {
        java.util.List<Fragment> added = activity.fragments.addedFragments();
        // The last added fragment is taken as the visible screen. With none added, get(-1) throws
        // IndexOutOfBoundsException, and a wrong T fails only at the caller's assignment.
        return (T) added.get(added.size() - 1);
    }

    /** Answers the permission requests the screens have put up so far, as the user would. */
    void answerPermissions(boolean grant) {
        // Each getNextStartedActivity call removes one intent from the queue, so this drains
        // everything started so far. Intents that are not permission requests are dropped as well,
        // and later lastStarted calls will not see them.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) continue;
            String[] names = i.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[names.length];
            // One result per requested name: 0 is PackageManager.PERMISSION_GRANTED and -1 is
            // PERMISSION_DENIED.
            java.util.Arrays.fill(results, grant ? 0 : -1);
            // On a grant the shadow is updated too, so later permission checks agree with the
            // result delivered.
            if (grant) shadowOf(activity.getApplication()).grantPermissions(names);
            shadowOf(activity).receiveResult(i, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        }
    }

    /** The latest activity the app started, after those started before it. */
    Intent lastStarted() {
        Intent last = null;
        // This drains the queue and keeps the last intent; it returns null when nothing was
        // started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    void waitForSkus() throws InterruptedException {
        // At most 100 settle rounds of about 300 ms of sleep each. If the map is still empty, this
        // returns quietly, so callers must assert for themselves.
        for (int i = 0; i < 100 && activity.skuDetailsMap.isEmpty(); i++) settle();
    }


    /** Import through the app's import list from the device's contacts (item 0) or call log (item 1), holding one entry. */
    void importFrom(View importButton, int item, String name, String number) throws Exception {
        // Order follows the cursor columns in Phone.query: _id 1, display_name, the number in both
        // data1 and number, date now, type 1 and duration 10.
        Phone.row = new Object[]{1, name, number, number, System.currentTimeMillis(), 1, 10};
        Robolectric.setupContentProvider(Phone.class, "com.android.contacts");
        // Both authorities are backed by the same provider class, so contacts and call log return
        // this one row.
        Robolectric.setupContentProvider(Phone.class, "call_log");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG);
        importButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
        // The contacts branch answers the picker started for result with the URI of data row 1.
        // The call-log branch instead picks the first entry of a second list dialog.
        if (item == 0) {
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        } else {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        settle();
    }

    /** The phone's contacts and call log providers. */
    public static class Phone extends ContentProvider {
        /**
         * Static so that the provider instances Robolectric creates read whatever importFrom set
         * just before registering them.
         */
        static Object[] row;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "data1", "number", "date", "type", "duration"});
            // Every query returns this single row, whatever the uri, projection or selection.
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, the same preferences file the tests read the app's
        // settings from.
        return activity.getSharedPreferences(AppConstants.packageId, 0);
    }

    /** Runs the main looper until the background work (Rx io, threads) has answered. */
    static void settle() throws InterruptedException {
        // Fifteen rounds of idle plus a 20 ms sleep give other threads about 300 ms to post back.
        // The final idle runs whatever they posted during the last sleep.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
