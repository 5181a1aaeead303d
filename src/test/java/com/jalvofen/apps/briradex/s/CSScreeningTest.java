/*
 * Drives the app's call handling the way the phone would: through phone-state broadcasts, CSS's
 * screening call, a boot broadcast and a posted dialer notification. It then checks ringer mode,
 * started and stopped services, rows in the Room database and documents in a Firestore collection.
 * Test data goes straight into the database's SQLite handle, into Stop entries and into Firestore,
 * and preferences are saved with commit so they apply before the next call. start must run before
 * state or ring, and settle makes each step wait for the background work it triggers.
 */
package com.jalvofen.apps.briradex.s;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.service.notification.StatusBarNotification;
import android.telecom.Call;
import android.telecom.CallScreeningService.CallResponse;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;
import com.jalvofen.apps.briradex.call.BS;
import com.jalvofen.apps.briradex.call.CSS;
import com.jalvofen.apps.briradex.call.DS;
import com.jalvofen.apps.briradex.call.NL;
import com.jalvofen.apps.briradex.call.SS;

import app.config.AppConstants;
import app.stops.Stop;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** CS as the phone drives it: PHONE_STATE broadcasts (CS's receiver and CR), CSS's screening call, boot. */
@RunWith(RobolectricTestRunner.class)
public class CSScreeningTest {
    Application app;
    SharedPreferences prefs;
    AudioManager audio;
    /**
     * Set by start and reused by state, which delivers later start commands to this same instance;
     * it stays null until start has run.
     */
    ServiceController<CS> cs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(AppConstants.packageId, 0);
        audio = app.getSystemService(AudioManager.class);
        // Every test begins with a normal ringer, so a silent mode afterward can only come from
        // the call handling.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    }

    static SQLiteDatabase sql() {
        // Unwraps Room's framework wrapper to the raw SQLiteDatabase, which accepts bind arrays
        // and DatabaseUtils counts.
        return ((FrameworkSQLiteDatabase) App.instance.database.getOpenHelper().getWritableDatabase()).mDelegate;
    }

    static void phone(String number, String title, int category, int rating, int type) {
        // Region is always RU here; the other five values are bound in the order of the column
        // list.
        sql().execSQL("INSERT INTO Phone (number, title, category, rating, region, type) VALUES (?, ?, ?, ?, 'RU', ?)",
                new Object[] {number, title, category, rating, type});
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the host's delivery, then waits for CS's screening thread and the shared-DB lookup it starts. */
    static void settle(Runnable delivery) throws Exception {
        // Threads that existed before the delivery are left alone. Only new threads with the
        // default Thread- name are joined, for up to 10 seconds each.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        delivery.run();
        idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(10000);
        }
        // A countdown is queued on the Remote Config executor and awaited for up to 10 seconds.
        // The main looper is then idled once more so that posts from the background work are
        // handled.
        CountDownLatch lookup = new CountDownLatch(1);
        FirebaseRemoteConfig.getInstance().executor.execute(lookup::countDown);
        lookup.await(10, TimeUnit.SECONDS);
        idle();
    }

    /** Starts CS the way startForegroundService does. */
    CS start(Intent intent) throws Exception {
        // The first command uses startId 1; state sends its later commands with startId 2.
        settle(() -> cs = Robolectric.buildService(CS.class, intent).create().startCommand(0, 1));
        return cs.get();
    }

    /** A PHONE_STATE broadcast: CS's own receiver gets it, and CR hands it to CS as a start command. */
    void state(String state, String number) throws Exception {
        settle(() -> {
            // The broadcast reaches every registered receiver. After idling, each intent those
            // receivers started for CS is handed to the existing controller, so cs must already be
            // set.
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
            idle();
            for (Intent i : started(CS.class)) cs.withIntent(i).startCommand(0, 2);
        });
    }

    /** One call: true when CS blocked it (block type 3 silences the ringer). */
    boolean ring(String number) throws Exception {
        state(TelephonyManager.EXTRA_STATE_RINGING, number);
        // The ringer is read between ringing and idle because the idle broadcast is expected to
        // restore it before ring returns.
        boolean blocked = audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        state(TelephonyManager.EXTRA_STATE_IDLE, number);
        return blocked;
    }

    CS screening() throws Exception {
        // commit writes synchronously, so the block type is in place before the service is
        // created.
        prefs.edit().putInt(AppConstants.prefBlockType, 3).commit();
        return start(new Intent());
    }

    /**
     * getNextStartedService removes each intent it returns, so intents for other services are kept
     * here for later started calls instead of being lost.
     */
    final List<Intent> starts = new ArrayList<>();

    List<Intent> started(Class<?> service) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) starts.add(i);
        List<Intent> found = new ArrayList<>();
        for (Intent i : starts) if (i.getComponent().getClassName().equals(service.getName())) found.add(i);
        starts.removeAll(found);
        return found;
    }

    static Map<String, Object> doc(String number) {
        // Returns the fields of the first document whose number matches, or null when none
        // matches.
        for (QueryDocumentSnapshot d : FirebaseFirestore.getInstance().collection(AppConstants.blockNumbersKey).whereEqualTo(AppConstants.numberColumn, number).get().getResult()) {
            return d.getData();
        }
        return null;
    }

    static void addDoc(Object... fields) {
        Map<String, Object> data = new HashMap<>();
        // Fields arrive as alternating name and value, so the array length must be even; an odd
        // length throws ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < fields.length; i += 2) data.put((String) fields[i], fields[i + 1]);
        FirebaseFirestore.getInstance().collection(AppConstants.blockNumbersKey).add(data);
    }

    @Test
    public void receiversStartTheForegroundServiceThatScreensTheCall() throws Exception {
        prefs.edit().putInt(AppConstants.prefBlockType, 3).commit();
        phone("+79001112233", "Spam", 2, -1, 1);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+79001112233"));
        idle();
        // The receiver path must yield a CS start whose intent carries the ringing number, and
        // that intent is then used to start CS.
        Intent fromCR = started(CS.class).get(0);
        assertEquals("+79001112233", fromCR.getStringExtra(AppConstants.numberColumn));
        CS service = start(fromCR);

        // The foreground notification must use id 3, a low-importance channel and a content intent
        // that opens MainActivity.
        assertEquals(3, shadowOf(service).getLastForegroundNotificationId());
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()).getImportance());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // With block type 3 and a type 1 row, the ringing call leaves the ringer silent and
        // produces one BS start; the idle broadcast brings the ringer back.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(1, started(BS.class).size());
        state(TelephonyManager.EXTRA_STATE_IDLE, "+79001112233");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // Boot must lead to exactly one CS start.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(1, started(CS.class).size());

        // The command with startId 3 carries the usCode and syncCKey flags. The test expects a US
        // start that keeps syncCKey true, plus one SS start.
        cs.withIntent(new Intent().putExtra(AppConstants.usCode, true).putExtra(AppConstants.syncCKey, true)).startCommand(0, 3);
        assertTrue(started(US.class).get(0).getBooleanExtra(AppConstants.syncCKey, false));
        assertEquals(1, started(SS.class).size());
    }

    static Call.Details incoming(String number, int slot) {
        Bundle extras = new Bundle();
        extras.putInt(AppConstants.extraSimSlotKey, slot);
        // Call.Details is built with its full constructor: ringing state, a tel: handle for the
        // number, the SIM slot in the extras under extraSimSlotKey, and an incoming direction. The
        // remaining arguments are zero, null or empty.
        return new Call.Details(Call.STATE_RINGING, "call1", Uri.parse("tel:" + number), 1, null, 1, null, 0, 0, null,
                0, null, 0, null, new Bundle(), extras, 0, null, Call.Details.DIRECTION_INCOMING, 0, null);
    }

    @Test
    public void callScreeningRejectsBlackListedCallLogsAndReportsIt() throws Exception {
        prefs.edit().putBoolean(AppConstants.prefDelBlockCall, true).commit();
        phone("+79001112233", "Spam", 2, -1, 1);
        ServiceController<CSS> css = Robolectric.buildService(CSS.class).create();
        // onScreenCall is expected to start CS with the number, slot 1 and CALL_STATE_RINGING as
        // extras.
        css.get().onScreenCall(incoming("+79001112233", 1));
        Intent fromCSS = started(CS.class).get(0);
        assertEquals("+79001112233", fromCSS.getStringExtra(AppConstants.numberColumn));
        assertEquals(1, fromCSS.getIntExtra(AppConstants.extraSimSlotKey, -1));
        assertEquals(TelephonyManager.CALL_STATE_RINGING, fromCSS.getIntExtra(AppConstants.stateKey, -1));

        start(fromCSS);
        EventBus.getDefault().unregister(css.get());
        // The shadow records the last respondToCall input, and both reject and disallow must be
        // set in it.
        CallResponse response = ((ShadowCallScreeningService) Shadow.extract(css.get())).getLastRespondToCallInput().get().getCallResponse();
        assertTrue(response.getRejectCall() && response.getDisallowCall());
        // Idling one second lets delayed main-thread work run. The first delete on the content
        // resolver must target CallLog.Calls with the number as its first selection argument.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowContentResolver.DeleteStatement deleted = shadowOf(app.getContentResolver()).getDeleteStatements().get(0);
        assertEquals(List.of(CallLog.Calls.CONTENT_URI, "+79001112233"), List.of(deleted.getUri(), deleted.getSelectionArgs()[0]));
        // The Call row may appear later, so the count is polled up to 50 times, 100 ms apart.
        for (int i = 0; i < 50 && DatabaseUtils.queryNumEntries(sql(), "Call", "number = '+79001112233'") == 0; i++) Thread.sleep(100);
        assertEquals(1, DatabaseUtils.queryNumEntries(sql(), "Call", "number = '+79001112233'"));
        Map<String, Object> report = doc("+79001112233");
        // Only four fields of the report are compared; Firestore returns whole numbers as Long,
        // hence 2L, -1L and 1L.
        assertEquals(Map.of("name", "Spam", "category", 2L, "rating", -1L, "count", 1L), Map.of("name", report.get("name"),
                "category", report.get("category"), "rating", report.get("rating"), "count", report.get("count")));
    }

    @Test
    public void alternativeBlockingAnswersThenDeclinesThroughTheDialer() throws Exception {
        prefs.edit().putBoolean(AppConstants.alterBl, true).putInt(AppConstants.prefBlockType, 2).commit();
        phone("+79001112233", "Spam", 2, -1, 1);
        ServiceController<NL> nl = Robolectric.buildService(NL.class).create();
        Notification n = new Notification.Builder(app, "calls")
                .addAction(new Notification.Action.Builder(null, "Answer", PendingIntent.getBroadcast(app, 0, new Intent("dialer.ANSWER"), PendingIntent.FLAG_IMMUTABLE)).build())
                .addAction(new Notification.Action.Builder(null, "Decline", PendingIntent.getBroadcast(app, 0, new Intent("dialer.DECLINE"), PendingIntent.FLAG_IMMUTABLE)).build())
                .build();
        // The notification is posted as if from the Google dialer package, with Answer and Decline
        // actions that send dialer. broadcasts. nl is destroyed only after the ringing state has
        // been handled.
        nl.get().onNotificationPosted(new StatusBarNotification(AppConstants.googleDialerPackage, AppConstants.googleDialerPackage,
                1, null, 0, 0, n, Process.myUserHandle(), null, 0));
        start(new Intent());
        state(TelephonyManager.EXTRA_STATE_RINGING, "+79001112233");
        nl.destroy();

        List<String> sent = new ArrayList<>();
        // Only broadcasts with the dialer. prefix are collected, and they must be Answer followed
        // by Decline.
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (i.getAction().startsWith("dialer.")) sent.add(i.getAction());
        assertEquals(List.of("dialer.ANSWER", "dialer.DECLINE"), sent);
    }

    @Test
    public void silenceOnlyEachCallThenRestoreAtIdleOrAfterAMinute() throws Exception {
        screening();
        phone("+79001112233", "Spam", 2, -1, 1);
        // Two rings in a row are both blocked and the ringer is normal between them, so silencing
        // applies per call.
        assertTrue(ring("+79001112233"));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertTrue(ring("+79001112233"));

        // With prefSound on, an unknown number is expected to silence the ringer for one second
        // only; the idle broadcast afterward ends that call.
        prefs.edit().putBoolean(AppConstants.prefSound, true).commit();
        state(TelephonyManager.EXTRA_STATE_RINGING, "+79004445566");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        state(TelephonyManager.EXTRA_STATE_IDLE, "+79004445566");

        // A silenced call whose end never arrives: BS, started by CS, restores the ringer after a minute.
        state(TelephonyManager.EXTRA_STATE_RINGING, "+79001112233");
        List<Intent> bs = started(BS.class);
        // The controller is built from the most recent BS intent, because earlier rings started BS
        // too.
        ServiceController<BS> safety = Robolectric.buildService(BS.class, bs.get(bs.size() - 1)).create();
        // At 59 seconds the ringer is still silent. One more second must restore it, clear
        // ringerModeSilentOn and stop BS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertFalse(prefs.getBoolean(AppConstants.ringerModeSilentOn, true));
        assertTrue(shadowOf(safety.get()).isStoppedBySelf());
    }

    @Test
    public void listsMasksAndAllNotInWhiteList() throws Exception {
        screening();
        // Rows are a type 2 entry for one number, a +7495 prefix of type 3 and a +7812 prefix of
        // type 4. The type 2 number and an unknown number ring through, a +7495 number is blocked
        // and a +7812 number is not.
        phone("+79005550001", "Friend", 0, 1, 2);
        phone("+7495", "", 0, 0, 3);
        phone("+7812", "", 0, 0, 4);
        assertFalse(ring("+79005550001"));
        assertTrue(ring("+74951234567"));
        assertFalse(ring("+78121234567"));
        assertFalse(ring("+79990000000"));

        // With prefAllNotWhitelist, an unknown number is blocked, but a number under the +7812
        // prefix still rings.
        prefs.edit().putBoolean(AppConstants.prefAllNotWhitelist, true).commit();
        assertTrue(ring("+79990000001"));
        assertFalse(ring("+78121234568"));
        // With both alert flags on, the type 2 number rings and the first DS start carries
        // typeValueKey 2.
        prefs.edit().putBoolean(AppConstants.prefAlert, true).putBoolean(AppConstants.prefAlertWl, true).commit();
        assertFalse(ring("+79005550001"));
        assertEquals(2, started(DS.class).get(0).getIntExtra(AppConstants.typeValueKey, 0));
    }

    @Test
    public void contactsSyncedByUSAreAllowedOrBlockedPerContactOptions() throws Exception {
        prefs.edit().putBoolean(AppConstants.prefAllNotContact, true).commit();
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(List.of(AppConstants.data1Key, AppConstants.displayNameKey));
        // The contacts use local and spaced formats. After the sync, both must be stored as
        // +79001112233 and +74950000001, and cDb0Key becomes false.
        contacts.setResults(new Object[][] {{"8 (900) 111-22-33", "Mom"}, {"+7 495 000-00-01", "Office"}});
        shadowOf(app.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
        ServiceController<US> us = Robolectric.buildService(US.class, new Intent().putExtra(AppConstants.syncCKey, true)).create().startCommand(0, 1);
        // Waits up to 10 seconds for an empty task on US's worker before the Contact rows are
        // counted.
        us.get().worker.submit(() -> { }).get(10, TimeUnit.SECONDS);
        assertEquals(2, DatabaseUtils.queryNumEntries(sql(), "Contact", "number IN ('+79001112233', '+74950000001')"));
        assertFalse(prefs.getBoolean(AppConstants.cDb0Key, true));

        screening();
        // Under prefAllNotContact, contacts ring through, even +74950000001, which also matches
        // the +7495 prefix row. A number outside the contacts is blocked.
        phone("+7495", "", 0, 0, 3);
        assertFalse(ring("+79001112233"));
        assertFalse(ring("+74950000001"));
        assertTrue(ring("+79004445566"));
        // After switching to prefBlockContact with prefAllNotWhitelist, the test still expects the
        // first contact to ring and a new unknown number to be blocked.
        prefs.edit().putBoolean(AppConstants.prefAllNotContact, false).putBoolean(AppConstants.prefBlockContact, true)
                .putBoolean(AppConstants.prefAllNotWhitelist, true).commit();
        assertFalse(ring("+79001112233"));
        assertTrue(ring("+79004445567"));
    }

    @Test
    public void dictionaryHitIsSavedAndJudgedByRatingAndCategory() throws Exception {
        screening();
        new Stop("Shop", "+79001230001", 1, 1, 0, "RU").save();
        new Stop("Bank", "+79001230002", 2, -1, 0, "RU").save();
        // Defaults: ratings -1/0/1 all block, categories 0/2/3 block, both must match; no pattern rule.
        assertFalse(ring("+79001230001"));
        assertTrue(ring("+79001230002"));
        assertFalse(ring("+7123"));
        // The Shop hit is saved as a Phone row with type 0 and its title; +7123 has no entry
        // anywhere and rings.
        assertEquals(1, DatabaseUtils.queryNumEntries(sql(), "Phone", "number = '+79001230001' AND type = 0 AND title = 'Shop'"));

        // Worked case: Shop has rating 1, which blocks, and category 1, which does not. It rang
        // under the both-must-match default, and with prefRateOrCategoryChoice false it is
        // blocked.
        prefs.edit().putBoolean(AppConstants.prefRateOrCategoryChoice, false).commit();
        assertTrue(ring("+79001230001"));
        // prefRate false,true,true turns off blocking for rating -1, the first of -1/0/1, so Bank,
        // rated -1, now rings.
        prefs.edit().putBoolean(AppConstants.prefRateOrCategoryChoice, true).putString(AppConstants.prefRate, "false,true,true").commit();
        assertFalse(ring("+79001230002"));
    }

    @Test
    public void patternFlags() throws Exception {
        screening();
        // Each prefType flag is switched on alone, and each pair of rings shows one number that
        // flag blocks and one it lets through. The first flag blocks a call with no number.
        prefs.edit().putString(AppConstants.prefType, "true,false,false,false").commit();
        assertTrue(ring(null));
        assertFalse(ring("+7123"));
        prefs.edit().putString(AppConstants.prefType, "false,true,false,false").commit();
        assertTrue(ring("+7123"));
        assertFalse(ring("+79101234567"));
        prefs.edit().putString(AppConstants.prefType, "false,false,true,false").commit();
        assertTrue(ring("+78091234567"));
        assertFalse(ring("+79101234567"));
        prefs.edit().putString(AppConstants.prefType, "false,false,false,true").commit();
        assertTrue(ring("+380501234567"));
        assertFalse(ring("+79101234567"));
    }

    static String hm(int minute) {
        // Folds any minute count into one day, negative counts included: -1 becomes 1439, printed
        // 23:59, and 1441 becomes 1, printed 0:01.
        minute = (minute % 1440 + 1440) % 1440;
        return String.format("%d:%02d", minute / 60, minute % 60);
    }

    void window(int start, int end) {
        prefs.edit().putString(AppConstants.prefStart, hm(start)).putString(AppConstants.prefEnd, hm(end)).commit();
    }

    @Test
    public void dailyWindowAcrossMidnight() throws Exception {
        screening();
        phone("+79001112233", "Spam", 2, -1, 1);
        Calendar now = Calendar.getInstance();
        int m = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // A window from m-1 to m-2 wraps around midnight and covers nearly the whole day,
        // including now, so the call is blocked. The window from m+3 to m+2 also covers now.
        window(m - 1, m - 2);
        assertTrue(ring("+79001112233"));
        window(m + 3, m + 2);
        assertTrue(ring("+79001112233"));
        // A window from m+1 to m-1 wraps the other way and leaves out only the minutes around now,
        // so the call rings.
        window(m + 1, m - 1);
        assertFalse(ring("+79001112233"));
    }

    @Test
    public void sharedDatabaseRecordBlocksOnlyAboveTheCountThreshold() throws Exception {
        screening();
        // The two checked records differ only in count. The test expects count 3 to block and be
        // copied into Phone with its name, and count 2 to ring.
        addDoc("number", "+79007770001", "checked", true, "name", "Collector", "category", 0L, "rating", -1L, "region", "RU", "count", 3L);
        addDoc("number", "+79007770002", "checked", true, "name", "Collector", "category", 0L, "rating", -1L, "region", "RU", "count", 2L);
        assertTrue(ring("+79007770001"));
        assertEquals(1, DatabaseUtils.queryNumEntries(sql(), "Phone", "number = '+79007770001' AND title = 'Collector'"));
        assertFalse(ring("+79007770002"));
    }

    @Test
    public void blockingOffStillBlocksBlackListsOrShowsAlertsWhenAsked() throws Exception {
        prefs.edit().putBoolean(AppConstants.prefOn, false).commit();
        screening();
        phone("+79001112233", "Spam", 2, -1, 1);
        phone("+7495", "", 0, 0, 3);
        new Stop("Taxi", "+79001230001", 2, -1, 0, "RU").save();
        // With prefOn false, the type 1 row alone does not block. prefAlwaysBlockBl then restores
        // blocking for that row and the +7495 prefix, but not for the Taxi dictionary entry.
        assertFalse(ring("+79001112233"));
        prefs.edit().putBoolean(AppConstants.prefAlwaysBlockBl, true).commit();
        assertTrue(ring("+79001112233"));
        assertTrue(ring("+74951234567"));
        assertFalse(ring("+79001230001"));
        // prefAlwaysShowAlert still lets the Taxi call ring but starts DS with the dictionary
        // name.
        prefs.edit().putBoolean(AppConstants.prefAlwaysShowAlert, true).commit();
        assertFalse(ring("+79001230001"));
        assertEquals("Taxi", started(DS.class).get(0).getStringExtra(AppConstants.nameColumn));
    }

    @Test
    public void reportMergesIntoAnUncheckedRecordOncePerNumber() throws Exception {
        screening();
        phone("+79001112233", "Spam", 2, -1, 1);
        phone("+79001112234", "Spam", 2, -1, 1);
        // The first record is unchecked and has alternative fields; the second is checked with
        // count 7.
        addDoc("number", "+79001112233", "name", "Spam", "altName", "1:Spam", "altCategory", "1", "altRating", "0",
                "altRegion", "1:Other", "count", 4L);
        addDoc("number", "+79001112234", "checked", true, "count", 7L);
        // Two rings of the first number and one of the second give the unchecked record a single
        // merge. Its count goes from 4 to 5 and altName from 1:Spam to 2:Spam. altCategory and
        // altRating gain |2 and |-1, altRegion goes from 1:Other to 2:Other and altCC becomes
        // 1:Other. The checked record keeps count 7.
        assertTrue(ring("+79001112233"));
        assertTrue(ring("+79001112233"));
        assertTrue(ring("+79001112234"));
        Map<String, Object> merged = doc("+79001112233");
        assertEquals(List.of("2:Spam", "1|2", "0|-1", "2:Other", "1:Other", 5L), List.of(merged.get("altName"),
                merged.get("altCategory"), merged.get("altRating"), merged.get("altRegion"), merged.get("altCC"), merged.get("count")));
        assertEquals(7L, doc("+79001112234").get("count"));
    }

    @Test
    public void callerAlertShowsTheCallerAndClosesWhenTheCallEnds() throws Exception {
        // alertIdKey 1 is set alongside prefAlert; the Taxi entry has category 1, rating 1 and
        // region Moscow.
        prefs.edit().putBoolean(AppConstants.prefAlert, true).putInt(AppConstants.alertIdKey, 1).commit();
        screening();
        new Stop("Taxi", "+79001230001", 1, 1, 0, "Moscow").save();
        state(TelephonyManager.EXTRA_STATE_RINGING, "+79001230001");
        // DS is built from the intent started for the ringing call, and its window manager's
        // shadow exposes the alert view that was added.
        ServiceController<DS> ds = Robolectric.buildService(DS.class, started(DS.class).get(0)).create().startCommand(0, 1);
        ShadowWindowManagerImpl wm = Shadow.extract(ds.get().windowManager);
        View alert = wm.getViews().get(0);
        assertEquals(Gravity.TOP, ((WindowManager.LayoutParams) alert.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals("Taxi", ((TextView) alert.findViewById(R.id.alertName)).getText().toString());
        assertEquals("+79001230001", PhoneNumberUtils.stripSeparators(((TextView) alert.findViewById(R.id.alertNumber)).getText().toString()));
        // The category line is entry 1 of the category array followed by the region in
        // parentheses. Rating 1 shows the positive icon tinted colorPositive.
        assertEquals(app.getResources().getStringArray(R.array.category)[1] + " (Moscow)", ((TextView) alert.findViewById(R.id.alertCategory)).getText().toString());
        ImageView rate = alert.findViewById(R.id.alertRate);
        assertEquals(R.drawable.ic_rating_positive, shadowOf(rate.getDrawable()).getCreatedFromResId());
        assertEquals(app.getColor(R.color.colorPositive), ((PorterDuffColorFilter) rate.getColorFilter()).getColor());
        // After one second the timer text must read 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("20", ((TextView) alert.findViewById(R.id.timerView)).getText().toString());

        // The idle state must stop DS, and destroying it removes the alert view.
        state(TelephonyManager.EXTRA_STATE_IDLE, "+79001230001");
        assertEquals(DS.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ds.destroy();
        assertTrue(wm.getViews().isEmpty());

        // The settings' test alert of a white-listed look closes itself after 7 seconds.
        ds = Robolectric.buildService(DS.class, new Intent().putExtra(AppConstants.numberColumn, "+79005550001")
                .putExtra(AppConstants.typeValueKey, 2).putExtra(AppConstants.alertTest, true)).create().startCommand(0, 1);
        // A type 2 test alert shows the white_list string as its category and a cyan rating tint.
        alert = wm.getViews().get(0);
        assertEquals(app.getString(R.string.white_list), ((TextView) alert.findViewById(R.id.alertCategory)).getText().toString());
        assertEquals(app.getColor(R.color.cyan), ((PorterDuffColorFilter) ((ImageView) alert.findViewById(R.id.alertRate)).getColorFilter()).getColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(wm.getViews().isEmpty());
    }
}
