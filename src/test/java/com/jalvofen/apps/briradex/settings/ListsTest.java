/*
 * Runs MainActivity from setup and drives the call log, black list and white list pages as a user
 * would. It taps drawer items, tabs, rows, the FAB and its sheet, dialog buttons and snackbar
 * actions, and reads the database on a separate thread through db. Every step that posts work is
 * followed by settle, which idles the main looper until it stays quiet, and dialogs are read only
 * after it. Rows are seeded straight into the phone and call tables or as dictionary Stop entries,
 * and the asserts check both the page and what was stored. The final test calls
 * AppHelper.pickEntry directly.
 */
package com.jalvofen.apps.briradex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.PlayStore;
import com.jalvofen.apps.briradex.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.briradex.ui.AppHelper;
import app.config.AppConstants;
import app.data.call.CallDaoImpl;
import app.data.call.CallEntity;
import app.data.call.CallRepository;
import app.data.call.PhoneEntity;
import app.data.call.PhoneDaoImpl;
import app.settings.MainPagerFragment;
import app.stops.Stop;
import app.ui.binding.RateLayoutBinding;

/** The call log, black list and white list tabs, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Set by open; every helper that reads a page or the drawer needs open to have run first.
     */
    private MainActivity activity;

    /**
     * Runs the work on a new thread and joins it, handing back its result or rethrowing its
     * Exception on the calling thread. One-element arrays carry both out because a lambda can only
     * capture effectively final variables. A Throwable that is not an Exception is not caught: it
     * ends the thread and leaves the call returning null.
     */
    static <T> T db(Callable<T> work) throws Exception {
        Object[] out = new Object[1];
        Exception[] error = new Exception[1];
        Thread t = new Thread(() -> {
            try { out[0] = work.call(); } catch (Exception e) { error[0] = e; }
        });
        t.start();
        t.join();
        if (error[0] != null) throw error[0];
        @SuppressWarnings("unchecked") T result = (T) out[0];
        return result;
    }

    /** Runs the main looper until it stayed quiet for 200 ms, so the app's background work is done. */
    static void settle() throws Exception {
        // quiet counts consecutive rounds that found the looper idle and drops to 0 on any busy
        // round. Eight rounds of 25 ms make the 200 ms, and 400 rounds, about 10 seconds of sleep,
        // bound the wait; after that the method returns even if work is still arriving.
        for (int quiet = 0, i = 0; quiet < 8 && i < 400; i++) {
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static PhoneEntity phone(String number) throws Exception {
        return db(() -> ((PhoneDaoImpl) App.instance.database.phoneDao()).findByNumber(number));
    }

    static List<CallEntity> calls(String number) throws Exception {
        return db(() -> ((CallDaoImpl) App.instance.database.callDao()).findByNumber(number).blockingGet());
    }

    /**
     * Stores a phone with category 0 and an empty region; in the tests below, type 1 shows on the
     * black list and type 2 on the white list.
     */
    static void addPhone(String number, String title, int rating, int type) throws Exception {
        db(() -> { new CallRepository().insertPhone(new PhoneEntity(number, title, 0, rating, "", type)); return null; });
    }

    static void addCall(String number, long date) throws Exception {
        db(() -> { new CallRepository().insertCall(new CallEntity(number, 1, new Date(date))); return null; });
    }

    /** The app's start, then a drawer item. */
    void open(int navItem) throws Exception {
        // PlayStore.install runs before the activity is built, and setup drives the activity
        // through create, start and resume. The start-up work then settles before the drawer item
        // is tapped.
        PlayStore.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        drawer(navItem);
    }

    /** The view under the given one whose text is given, or null. */
    static View find(View view, String text) {
        // The search is depth-first in child order, so the first match wins when a text appears
        // twice. contentEquals compares characters only, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    View screen(String text) {
        // Only the current pager item's page is searched, found by the tag format
        // FragmentPagerAdapter uses: "android:switcher:" plus the pager id and the position. Text
        // on other tabs is therefore not seen, which lets the black list test miss a white-list
        // entry.
        MainPagerFragment pager = (MainPagerFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConstants.mainPagerTag);
        View page = pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager.viewPager.getCurrentItem()).getView();
        return find(page, text);
    }

    /** The list row (a clickable card) holding the text. */
    View row(String text) {
        // Climbs from the text view to the first clickable ancestor, so a click lands on the row's
        // own handler; text that is not found gives null.
        View v = screen(text);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        return v;
    }

    /** The latest dialog, once its bindings ran. */
    static AlertDialog dialog() throws Exception {
        // When no new dialog appeared, the earlier one is returned, which the FAB clearing test
        // relies on.
        settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a drawer item as a user does. */
    void drawer(int id) throws Exception {
        // The drawer row is found by the menu item's title and clicked, so the app's own click
        // handling runs instead of a selection made in code.
        View row = find(activity.navigationView, activity.navigationView.getMenu().findItem(id).getTitle().toString());
        row.performClick();
        settle();
    }

    /**
     * Each list has its own pager position and FAB tint: white list 2 and cyan, black list 1 and
     * red, call log 0 with the FAB hidden. The drawer's checked item must follow tab taps too.
     * With no cached ad the app bar stays collapsed, unlike in the banner test.
     */
    @Test
    public void drawerAndTabsSwitchPageFabAndCheckedItem() throws Exception {
        open(R.id.nav_white_list);
        MainPagerFragment pager = (MainPagerFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConstants.mainPagerTag);
        assertEquals(2, pager.viewPager.getCurrentItem());
        assertEquals(activity.getColor(R.color.cyan), pager.fab.getBackgroundTintList().getDefaultColor());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_white_list).isChecked());
        assertNotNull(screen(activity.getString(R.string.white_list_empty)));
        assertFalse(((AppBarLayout) activity.findViewById(R.id.appBarLayout)).expanded);

        drawer(R.id.nav_black_list);
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(activity.getColor(R.color.red), pager.fab.getBackgroundTintList().getDefaultColor());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_black_list).isChecked());

        ((ViewGroup) activity.findViewById(R.id.main_tab_layout)).getChildAt(0).performClick();
        settle();
        assertEquals(0, pager.viewPager.getCurrentItem());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_call_logs).isChecked());
        assertTrue(pager.fab.getVisibility() != View.VISIBLE);
    }

    /**
     * The two calls of 5550100 have no phone row, so that row shows unnamedLabel. 5550199 has a
     * phone row titled Shop with category 2, and its number is shown formatted as 555-0199.
     */
    @Test
    public void callLogRowsSaveNameThroughTheDialogAndShowHistory() throws Exception {
        addCall("5550100", 1000000000000L);
        addCall("5550100", 1000000500000L);
        addCall("5550199", 1000000900000L);
        db(() -> { new CallRepository().insertPhone(new PhoneEntity("5550199", "Shop", 2, 0, "", 0)); return null; });
        open(R.id.nav_call_logs);
        assertNotNull(screen("555-0199"));
        assertNotNull(screen(activity.getResources().getStringArray(R.array.category)[2]));

        row("Shop").performClick();
        AlertDialog edit = dialog();
        View name = edit.findViewById(R.id.nameView);
        while (ViewDataBinding.getBinding(name) == null) name = (View) name.getParent();
        RateLayoutBinding form = (RateLayoutBinding) ViewDataBinding.getBinding(name);
        form.input.setText("Market");
        form.spinner.setSelection(3);
        form.rateView.negativeIcon.performClick();
        settle();
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        PhoneEntity saved = phone("5550199");
        // Spinner position 3 must be stored as category 3 and the negative icon as rating -1.
        assertEquals(Arrays.asList("Market", 3, -1), Arrays.asList(saved.title, saved.category, saved.rating));

        row(AppConstants.unnamedLabel).performClick();
        edit = dialog();
        ((EditText) edit.findViewById(R.id.nameView)).setText("Ann");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Naming the unnamed number must write the title onto every call row of 5550100.
        for (CallEntity call : calls("5550100")) assertEquals("Ann", call.title);

        ((ViewGroup) row("Ann")).findViewById(R.id.delete).performClick();
        settle();
        // The row's delete button must bring up a dialog whose message has one line per call, two
        // for this number.
        String history = shadowOf(dialog()).getMessage().toString();
        assertEquals(2, history.split("\n").length);
    }

    /**
     * After a confirm with dontAskBox checked, a second FAB tap clears the log without a dialog.
     * dialog() then returns the dismissed confirm, so isShowing is false.
     */
    @Test
    public void fabClearsTheCallLogAfterConfirmAndThenWithoutAsking() throws Exception {
        addCall("5550100", 1000000000000L);
        open(R.id.nav_call_logs);
        activity.findViewById(R.id.fab).performClick();
        AlertDialog confirm = dialog();
        ((CheckBox) confirm.findViewById(R.id.dontAskBox)).setChecked(true);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(calls("5550100").isEmpty());
        assertNotNull(screen(activity.getString(R.string.logs_empty)));

        addCall("5550101", 1000000000000L);
        activity.findViewById(R.id.fab).performClick();
        settle();
        assertFalse(dialog().isShowing());
        assertTrue(calls("5550101").isEmpty());
    }

    @Test
    public void blackListRowsSortedEditedDeletedAndRestored() throws Exception {
        // alice must sort above Bob although plain String order puts "Bob" first ('B' is 66, 'a'
        // is 97), so the list order ignores case. Carl has type 2 and must not appear on the black
        // list page.
        addPhone("5550101", "Bob", -2, 1);
        addPhone("5550102", "alice", -2, 1);
        addPhone("5550103", "Carl", 2, 2);
        open(R.id.nav_black_list);
        View alice = row("alice");
        View bob = row("Bob");
        assertTrue(alice.getTop() < bob.getTop());
        assertNull(screen("Carl"));

        bob.performClick();
        AlertDialog edit = dialog();
        // The edit dialog shows the stored number formatted as 555-0101; saving must change only
        // the title and keep type 1.
        assertEquals("555-0101", ((EditText) edit.findViewById(R.id.addNumber)).getText().toString());
        ((EditText) edit.findViewById(R.id.addName)).setText("Bobby");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Bobby", phone("5550101").title);
        assertEquals(1, phone("5550101").type);

        ((ViewGroup) row("alice")).findViewById(R.id.delete).performClick();
        settle();
        assertNull(phone("5550102"));
        View decor = activity.getWindow().getDecorView();
        View undo = find(decor, activity.getString(R.string.dialog_cancel));
        assertNotNull(find(decor, activity.getString(R.string.snackbar_number_delete, "5550102")));
        undo.performClick();
        settle();
        assertEquals(1, phone("5550102").type);
        assertNotNull(row("alice"));
    }

    /**
     * With null text the helper only settles and returns the field, so callers can read what the
     * dialog filled in.
     */
    static EditText field(AlertDialog dialog, int id, String text) throws Exception {
        EditText edit = dialog.findViewById(id);
        if (text != null) edit.setText(text);
        settle();
        return edit;
    }

    /** Opens the FAB sheet of a list tab and taps one of its items. */
    AlertDialog sheet(int item) throws Exception {
        // The FAB opens the sheet and the item is clicked straight from the activity's views;
        // dialog() then settles and returns what the item opened.
        activity.findViewById(R.id.fab).performClick();
        activity.findViewById(item).performClick();
        return dialog();
    }

    @Test
    public void fabSheetAddsNumbersAndMasksWithCountryCodeAndSuggestions() throws Exception {
        // A SIM country of "ua" must prefill the number field with +380.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("ua");
        addPhone("5550199", "Shop", 0, 0);
        new Stop("Bank", "79009999990", 1, -1, 0, "RU").save();
        open(R.id.nav_white_list);

        AlertDialog add = sheet(R.id.fab_sheet_item_1);
        assertEquals("+380", field(add, R.id.addNumber, null).getText().toString().trim());
        // Name suggestions must draw on both the phone table (Shop) and the dictionary (Bank).
        ListAdapter names = ((AutoCompleteTextView) add.findViewById(R.id.addName)).getAdapter();
        List<Object> suggested = new ArrayList<>();
        for (int i = 0; i < names.getCount(); i++) suggested.add(names.getItem(i));
        assertTrue(suggested.toString(), suggested.contains("Shop") && suggested.contains("Bank"));
        field(add, R.id.addNumber, "+380501234567");
        field(add, R.id.addName, "Ann");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        PhoneEntity added = phone("+380501234567");
        assertEquals("Ann", added.title);
        // A number added from the white list page must be stored with type 2.
        assertEquals(2, added.type);
        assertNotNull(row("Ann"));

        AlertDialog mask = sheet(R.id.fab_sheet_item_2);
        // The second sheet item takes the five-digit 55501 and must store it with type 4.
        field(mask, R.id.addNumber, "55501");
        mask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(4, phone("55501").type);
    }

    /** The host's contacts and call-log providers; without the app's read permission they refuse, as a device does. */
    public static class Host extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * One class serves both authorities: call_log needs READ_CALL_LOG and any other authority
         * needs READ_CONTACTS.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String permission = uri.getAuthority().equals("call_log") ? Manifest.permission.READ_CALL_LOG : Manifest.permission.READ_CONTACTS;
            // A missing grant (anything but PERMISSION_GRANTED, which is 0) or a path holding
            // "denied" throws SecurityException. The path check lets a test refuse a single pick
            // after the permission was granted.
            if (getContext().checkCallingOrSelfPermission(permission) != 0 || uri.getPath().contains("denied")) throw new SecurityException(permission);
            // One row holds every column either reader may ask for; the app must turn 89001234567
            // into +79001234567.
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "data1", "number", "date", "type", "duration"});
            cursor.addRow(new Object[]{"Ann", "8 900 123-45-67", "89001234567", 1000L, 1, 30});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The user grants the permission the app just asked for. */
    void grant(int requestCode) throws Exception {
        // Checks the request code of the last permission request, grants all its permissions and
        // reports a single granted result, 0, back to the activity.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(requestCode, asked, new int[]{0});
    }

    static String number(AlertDialog insert) throws Exception {
        // Separators are stripped so the assert does not depend on how the number field formats
        // the text.
        return PhoneNumberUtils.stripSeparators(field(insert, R.id.addNumber, null).getText().toString());
    }

    @Test
    public void importsFromContactsAndCallLogAskPermissionAndPrefillTheInsertDialog() throws Exception {
        // Both authorities use Host, so whether a query succeeds depends on what grant has
        // allowed.
        Robolectric.setupContentProvider(Host.class, "com.android.contacts");
        Robolectric.setupContentProvider(Host.class, "call_log");
        open(R.id.nav_black_list);

        // The fourth sheet item asks for a permission with code 101 before its call-log picker
        // appears, and the picker's first item fills the insert dialog.
        AlertDialog picker = sheet(R.id.fab_sheet_item_4);
        grant(101);
        picker = dialog();
        shadowOf(picker).clickOnItem(0);
        AlertDialog insert = dialog();
        assertEquals("+79001234567", number(insert));
        insert.dismiss();

        // With a rationale to show for READ_CONTACTS, the third sheet item still ends with request
        // code 103 and then an ACTION_PICK for a result.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        sheet(R.id.fab_sheet_item_3);
        grant(103);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        insert = dialog();
        assertEquals("Ann", field(insert, R.id.addName, null).getText().toString());
        assertEquals("+79001234567", number(insert));
        insert.dismiss();

        // A pick returning a URI that Host refuses must end in the snackbar_contactPermission
        // message.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/denied")));
        settle();
        assertNotNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.snackbar_contactPermission)));
    }

    @Test
    public void bannerShowsTheCachedAdAndItsSheetCallsMailsAndBrowses() throws Exception {
        // A 7 by 3 PNG lets the banner's intrinsic width of 7 show that the cached image file was
        // loaded.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(7, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The ad's date lies 30 days ahead, 86400000 ms being one day, in dd.MM.yy form.
        String future = new SimpleDateFormat("dd.MM.yy", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 30L * 86400000L));
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.packageId, 0).edit().putString(AppConstants.adCacheDataKey,
                "{\"data\":[{\"title\":\"Shop\",\"phone\":\"555\",\"email\":\"a@b.c\",\"web\":\"http://shop.example\",\"banner\":\""
                + Uri.fromFile(png) + "\",\"date\":\"" + future + "\",\"pV\":false}]}").commit();
        // The host's part: a device creates the manifest's providers before the app starts.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalvofen.apps.briradex.com.squareup.picasso");
        open(R.id.nav_black_list);
        assertTrue(((AppBarLayout) activity.findViewById(R.id.appBarLayout)).expanded);
        ImageView banner = activity.findViewById(R.id.banner);
        assertEquals(7, banner.getDrawable().getIntrinsicWidth());

        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        List<String> started = new ArrayList<>();
        // Each round reopens the banner sheet, taps one row and records the started intent's
        // action and URI scheme, expected as call with tel, mail with mailto and web with http.
        for (int rowId : new int[]{R.id.phoneLayout, R.id.emailLayout, R.id.webLayout}) {
            banner.performClick();
            settle();
            ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
            settle();
            Intent intent = host.getNextStartedActivity();
            started.add(intent.getAction() + " " + intent.getData().getScheme());
        }
        assertEquals(Arrays.asList(Intent.ACTION_CALL + " tel", Intent.ACTION_SENDTO + " mailto", Intent.ACTION_VIEW + " http"), started);
    }

    @Test
    public void fabHidesWhileTheListScrollsDownAndReturnsOnScrollUp() throws Exception {
        db(() -> {
            // Thirty black-list rows, N10 to N39, give the list rows to scroll through.
            for (int i = 10; i < 40; i++) new CallRepository().insertPhone(new PhoneEntity("55501" + i, "N" + i, 0, -2, "", 1));
            return null;
        });
        open(R.id.nav_black_list);
        View fab = activity.findViewById(R.id.fab);
        // The list is taken as the row's grandparent.
        View list = (View) row("N10").getParent().getParent();
        assertEquals(View.VISIBLE, fab.getVisibility());
        // Dragging the finger up from 600 to 200 scrolls the list down and must hide the FAB;
        // dragging back from 200 to 600 must show it again.
        drag(list, 600, 200);
        assertTrue(fab.getVisibility() != View.VISIBLE);
        drag(list, 200, 600);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    /**
     * Sends a down event, eight evenly spaced moves and an up event 100 ms after the start, then
     * settles. From 600 to 200 each move steps 50 px: 550, 500 and so on down to 200.
     */
    static void drag(View list, int fromY, int toY) throws Exception {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 8f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
        settle();
    }

    // Rules the jobs rest on.

    @Test
    public void insertRejectsShortNumbersAndConfirmsMovingANumberBetweenLists() throws Exception {
        // Carl starts on the white list with type 2. "55-50" is refused: the dialog stays open
        // showing error_number and nothing is stored under 5550. Adding Carl's number on the black
        // list asks dialog_black_change first. The type stays 2 until the confirm, then becomes 1
        // with the title kept.
        addPhone("5550103", "Carl", 2, 2);
        open(R.id.nav_black_list);
        AlertDialog add = sheet(R.id.fab_sheet_item_1);
        field(add, R.id.addNumber, "55-50");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(add.isShowing());
        assertNotNull(find(add.getWindow().getDecorView(), activity.getString(R.string.error_number)));
        assertNull(phone("5550"));

        field(add, R.id.addNumber, "5550103");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog confirm = dialog();
        assertEquals(activity.getString(R.string.dialog_black_change), shadowOf(confirm).getMessage().toString());
        assertEquals(2, phone("5550103").type);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, phone("5550103").type);
        assertEquals("Carl", phone("5550103").title);
    }

    @Test
    public void deletingADictionaryNumberFromAListKeepsItAsAPlainRecord() throws Exception {
        // A phone row with rating 1 on the white list is not removed on delete: it must fall back
        // to type 0, keep its rating and leave the list.
        addPhone("5550104", "Dict", 1, 2);
        open(R.id.nav_white_list);
        ((ViewGroup) row("Dict")).findViewById(R.id.delete).performClick();
        settle();
        PhoneEntity kept = phone("5550104");
        assertEquals(0, kept.type);
        assertEquals(1, kept.rating);
        assertNull(row("Dict"));
    }

    @Test
    public void adEntriesRotateAndTheLastDateOnlyMovesForward() {
        // The three entries are A dated 40 days ahead, Old with a past date and B dated 5 days
        // ahead. Starting from last id 0 the picks must be B, B, then A, and the stored last date
        // becomes A's. A list holding only B's earlier date leaves it at A's. None of the picks is
        // Old.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.packageId, 0);
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
        String soon = format.format(new Date(System.currentTimeMillis() + 5L * 86400000L));
        String later = format.format(new Date(System.currentTimeMillis() + 40L * 86400000L));
        String json = "{\"data\":[" + ad("A", later) + "," + ad("Old", "01.01.20") + "," + ad("B", soon) + "]}";
        prefs.edit().putInt(AppConstants.adLastIdKey, 0).commit();
        assertEquals("B", AppHelper.pickEntry(json, true).title);
        assertEquals("B", AppHelper.pickEntry(json, false).title);
        assertEquals("A", AppHelper.pickEntry(json, true).title);
        assertEquals(later, prefs.getString(AppConstants.adLastDateKey, null));
        assertEquals("B", AppHelper.pickEntry("{\"data\":[" + ad("B", soon) + "," + ad("B", soon) + "]}", true).title);
        assertEquals(later, prefs.getString(AppConstants.adLastDateKey, null));
        // the sheet's pick: the stored index past a shrunk list wraps, and no stored index picks one that exists
        prefs.edit().putInt(AppConstants.adLastIdKey, 5).commit();
        // With three entries, the stored index 5 must give A, the first entry.
        assertEquals("A", AppHelper.pickEntry(json, false).title);
        prefs.edit().remove(AppConstants.adLastIdKey).commit();
        assertEquals("B", AppHelper.pickEntry("{\"data\":[" + ad("B", soon) + "]}", false).title);
    }

    static String ad(String title, String date) {
        // Phone, email, web and banner are empty and pV is false, so entries differ only in title
        // and date.
        return "{\"title\":\"" + title + "\",\"phone\":\"\",\"email\":\"\",\"web\":\"\",\"banner\":\"\",\"date\":\"" + date + "\",\"pV\":false}";
    }
}
