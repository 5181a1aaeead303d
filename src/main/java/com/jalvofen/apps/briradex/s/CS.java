/*
 * Runs as an Android service that watches call-state broadcasts and decides, for each incoming
 * ringing call, whether to end it, silence the ringer, show an alert through DS, or only log it.
 * Control enters through the registered receiver or onStartCommand and reaches onCallStateChanged.
 * On a transition to RINGING it starts a thread running handleIncomingNumber, which checks the
 * time window, the local phone table, the Stop dictionary and, when remote config allows, a
 * Firestore collection, then routes to processCall, isBlockedNumber and shouldBlockByPattern.
 * Those end in blockNumber, which ends the call through the chain of methods in endCall and
 * reports the number to Firestore through queryReport and saveReport. State shared between events
 * lives in fields and in SharedPreferences, which also carry the saved ringer mode and the last
 * blocked number.
 */
package com.jalvofen.apps.briradex.s;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.core.app.NotificationCompat;

import com.android.internal.telephony.ITelephony;
import com.android.internal.telephony.ITelephonyMSim;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.SetConfigSettingsCall;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;
import com.jalvofen.apps.briradex.call.BS;
import com.jalvofen.apps.briradex.call.DS;
import com.jalvofen.apps.briradex.call.SS;
import com.jalvofen.apps.briradex.room.AppDatabase;

import app.call.blocker.core.AnswerEvent;
import app.briradex.ui.AppHelper;
import app.briradex.ui.EmptyMarker;
import app.call.blocker.core.HangUpEvent;
import app.config.AppConstants;
import app.data.call.CallEntity;
import app.data.call.CallRepository;
import app.data.call.PhoneEntity;
import app.data.call.ContactDaoImpl;
import app.data.call.ContactEntity;
import app.data.call.NoopCallObserver;
import app.data.call.PhoneDaoImpl;
import app.listener.FailureListener;
import app.listener.SuccessListener;
import app.stops.Stop;

import app.util.AppHelpers;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Unbound service driven only by started intents and by the receiver it registers itself; onBind
 * returns null.
 */
public class CS extends Service {

    /**
     * SIM slot of the call now ringing, copied in onCallStateChanged just before the handling
     * thread starts and read by endCall's multi-SIM branch; -1 means no slot was reported.
     */
    public int simSlot = -1;

    /**
     * Registered in onCreate for AppConstants.phoneStateAction and unregistered in onDestroy; it
     * turns the string EXTRA_STATE into a TelephonyManager CALL_STATE_* int before handing off to
     * onCallStateChanged.
     */
    public BroadcastReceiver callStateReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Events are processed when the blocker is on (default true) or when either
            // always-block or always-alert is set, because handleIncomingNumber has a branch
            // serving exactly those two prefs while the blocker is off.
            if(prefs.getBoolean(AppConstants.prefOn, true) ||
                    prefs.getBoolean(AppConstants.prefAlwaysBlockBl, false) ||
                    prefs.getBoolean(AppConstants.prefAlwaysShowAlert, false)) {
                try {
                    String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

                    String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

                    // Stays 0 only when EXTRA_STATE is absent, and in that case nothing is
                    // forwarded.
                    int state = 0;

                    if(phoneState != null) {
                        if (phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                            state = TelephonyManager.CALL_STATE_OFFHOOK;
                        } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                            state = TelephonyManager.CALL_STATE_RINGING;
                        } else {
                            // Any state string other than OFFHOOK and RINGING, not only
                            // EXTRA_STATE_IDLE, is treated as IDLE.
                            state = TelephonyManager.CALL_STATE_IDLE;
                        }

                        // The slot is read from one extra key with a fallback to a second; it
                        // stays -1 when neither is present. This local shadows the simSlot field,
                        // which is only written later for RINGING.
                        int simSlot = intent.getIntExtra(AppConstants.extraSimSlotKey, -1);
                        if (simSlot == -1) {
                            simSlot = intent.getIntExtra(AppConstants.simSlotKey, -1);
                        }

                        onCallStateChanged(state, number, simSlot);
                    }
                } catch (Exception ex) {
                    // Recording the exception instead of letting it escape keeps a malformed
                    // broadcast from crashing the service.
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
    };

    /**
     * Last state that passed the filters in onCallStateChanged, used to drop repeated broadcasts;
     * its initial 0 equals CALL_STATE_IDLE, so a first IDLE event is ignored.
     */
    public int lastCallState = 0;
    /**
     * Counts events since the last one that carried a number; onCallStateChanged drops number-less
     * events while it is 3 or less.
     */
    public int stateEvents = 0;

    public SharedPreferences prefs;

    public AppDatabase database;

    /**
     * Set on RINGING and on a RINGING to OFFHOOK transition; the IDLE branch of onCallStateChanged
     * does its cleanup only when it is true.
     */
    public boolean wasRinging;
    public AudioManager audioManager;

    /**
     * True only between silenceRinger and restoreRinger; both methods check it, so the saved
     * ringer mode is written once and restored once.
     */
    public boolean ringerSilenced = false;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // If App.instance is not ready the exception is recorded and database stays null.
            database = App.instance.database;
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.phoneStateAction);

        registerReceiver(callStateReceiver, filter);

        prefs = getSharedPreferences(AppConstants.packageId, MODE_PRIVATE);
        // handleIncomingNumber fetches the AudioManager again before silencing, replacing this
        // instance.
        audioManager = (AudioManager) getSystemService(AppConstants.audioKey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(callStateReceiver);

        // Passing true removes the notification posted by startForeground in onStartCommand.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // On O and later a low-importance channel with vibration and sound turned off is
            // created before startForeground, because the notification posted under id 3 needs
            // that channel; older versions get no foreground notification.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(AppConstants.proChannelKey,
                        getString(R.string.notification_text), NotificationManager.IMPORTANCE_LOW);

                notificationChannel.enableVibration(false);

                notificationChannel.setVibrationPattern(null);
                notificationChannel.setSound(null, null);

                NotificationManager notificationManager = (NotificationManager)getSystemService(AppConstants.notificationKey);
                notificationManager.createNotificationChannel(notificationChannel);

                startForeground(3, buildNotification().build());
            }
            
            // One boolean extra selects the request kind. For a call event stateEvents is preset
            // to 3, so the increment in onCallStateChanged makes it 4 and the event passes the
            // number-less filter even when the number extra is null.
            if(intent.getBooleanExtra(AppConstants.callKey, false)) {
                int simSlot = intent.getIntExtra(AppConstants.extraSimSlotKey, -1);
                if (simSlot == -1) {
                    simSlot = intent.getIntExtra(AppConstants.simSlotKey, -1);
                }

                stateEvents = 3;
                onCallStateChanged(intent.getIntExtra(AppConstants.stateKey, 0), intent.getStringExtra(AppConstants.numberColumn), simSlot);
            } else if (intent.getBooleanExtra(AppConstants.usCode, false)) {
                Intent i = new Intent(this, US.class);
                i.putExtra(AppConstants.syncCKey, intent.getBooleanExtra(AppConstants.syncCKey, false));
                US.enqueue(this, i);

                if (!prefs.getBoolean(AppConstants.dataDirKey, false)) {
                    intent = new Intent(this, SS.class);
                    SS.startSync(this, intent);
                }
            } else if (intent.getBooleanExtra(AppConstants.raCode, false)) {
                // Nothing to do for this request
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        // START_NOT_STICKY means the system does not restart the service after killing it unless a
        // new start intent arrives.
        return START_NOT_STICKY;
    }

    /**
     * Tapping the notification opens MainActivity with CLEAR_TOP; FLAG_CANCEL_CURRENT replaces any
     * earlier PendingIntent with the same request code. The icon, priority (1,
     * NotificationCompat's PRIORITY_HIGH) and content intent are set through the builder's fields
     * rather than setters.
     */
    public final NotificationCompat.Builder buildNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, AppConstants.proChannelKey);

        builder.mNotification.icon = R.drawable.ic_notification_s;
        builder.setContentTitle(getString(R.string.notification_text));
        builder.setOngoing(true);
        builder.mPriority = 1;
        builder.mContentIntent = pendingIntent;

        return builder;
    }

    /**
     * Runs the shell command held in AppConstants.endCallCommand and ignores every failure;
     * endCall starts it on its own thread as the final step of its chain.
     */
    public void endCallShell() {
        try {
            Runtime.getRuntime().exec(AppConstants.endCallCommand);
        }catch(Exception ex) {

        }
    }

    /**
     * Splits a comma-separated pref into booleans. Boolean.valueOf gives true only for "true" in
     * any case, so "true,no,TRUE" yields [true, false, true]. String.split drops trailing empty
     * entries, and callers index up to position 3, so the stored string must hold enough entries.
     */
    public final boolean[] parseFlags(String pref) {
        String[] entries = pref.split(",");
        boolean[] flags = new boolean[entries.length];
        int i = 0;
        for (String flag : entries) {
            flags[i] = Boolean.valueOf(flag);
            i++;
        }

        return flags;
    }

    /**
     * Loads every phone row with type 3 and reports whether the number starts with any stored
     * number, so a stored "+4412" matches "+44123456". A null number returns false before any
     * query.
     */
    public final boolean matchesBlackMask(String number) {
        if(number == null) {
            return false;
        }
        PhoneDaoImpl phoneDao = (PhoneDaoImpl) database.phoneDao();

        boolean matches = false;

        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE type = 3", 0);
        // Room throws here on the main thread, which is why every caller runs on the thread
        // started in onCallStateChanged or on a task executor.
        phoneDao.db.assertNotMainThread();
        Cursor cursor = DBUtil.query(phoneDao.db, query, false, null);
        ArrayList<PhoneEntity> blackMasks;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            blackMasks = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PhoneEntity phone = new PhoneEntity(cursor.getString(numberIndex), cursor.getString(titleIndex),
                        cursor.getInt(categoryIndex), cursor.getInt(ratingIndex), cursor.getString(regionIndex),
                        cursor.getInt(typeIndex));
                phone.id = cursor.getInt(idIndex);
                blackMasks.add(phone);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // Linear scan; the first prefix that matches ends it.
        for (PhoneEntity phone : blackMasks) {
            if(number.startsWith(phone.number)) {
                matches = true;
                break;
            }
        }

        return matches;
    }

    /**
     * Four flags from prefType choose the checks, tried in order, and the first that fires calls
     * blockNumber and returns true. So a true result means the call has already been handled. With
     * flags "false,true,false,false" the number "12345" is blocked because its length is 5, not
     * 12.
     */
    public final boolean shouldBlockByPattern(String number) {
        String pref = prefs.getString(AppConstants.prefType, AppConstants.defaultTypeFlags);
        boolean[] flags = parseFlags(pref);

        // An absent, empty or hidden-marker number is only tested against the first flag; the
        // other three checks apply only to visible numbers.
        if(number == null || number.isEmpty() || number.equals(AppConstants.hiddenNumberMarker)) {
            if(flags[0]) {
                blockNumber(number);
                return true;
            }
        } else {
            if(flags[1] && number.length() != 12) {
                blockNumber(number);
                return true;
            }

            if(flags[2] && (number.startsWith(AppConstants.blockedPrefixFirst) ||
                    number.startsWith(AppConstants.blockedPrefixSecond))) {
                blockNumber(number);
                return true;
            }

            if(flags[3] && !number.startsWith(AppConstants.expectedPrefix)) {
                blockNumber(number);
                return true;
            }
        }

        return false;
    }

    /**
     * Categories 0 to 3 select the flag at the same index, so category 2 with
     * "false,false,true,false" returns true; any other category returns false.
     */
    public final boolean shouldBlockByCategory(int category) {
        String pref = prefs.getString(AppConstants.prefCategory, AppConstants.defaultCategoryFlags);
        boolean[] flags = parseFlags(pref);

        switch(category) {
            case 0:
                if(flags[0]) {
                    return true;
                }
                break;
            case 1:
                if(flags[1]) {
                    return true;
                }
                break;
            case 2:
                if(flags[2]) {
                    return true;
                }
                break;
            case 3:
                if(flags[3]) {
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Ratings -1, 0 and 1 select flags 0, 1 and 2, so rating -1 with "true,false,false" returns
     * true; any other rating returns false.
     */
    public final boolean shouldBlockByRating(int rating) {
        String pref = prefs.getString(AppConstants.prefRate, AppConstants.defaultRateFlags);
        boolean[] flags = parseFlags(pref);

        switch(rating) {
            case -1:
                if(flags[0]) {
                    return true;
                }
                break;
            case 0:
                if(flags[1]) {
                    return true;
                }
                break;
            case 1:
                if(flags[2]) {
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Applies the checks in a fixed order: the rules in isBlockedNumber first, then rating and
     * category, then the number pattern. Each step that decides returns at once. Only a call no
     * rule settled gets its ringer restored and is alerted or logged.
     */
    public final void processCall(final PhoneEntity callSummary) {
        if(isBlockedNumber(callSummary.number)) {
            return;
        }

        // Default true requires both rating and category to match. With a matching rating and a
        // non-matching category, the default falls through to the pattern check, while false
        // blocks at once.
        boolean bothMustMatch = prefs.getBoolean(AppConstants.prefRateOrCategoryChoice, true);

        if(bothMustMatch) {
            // Rating and category must both match
            if(shouldBlockByRating(callSummary.rating)) {
                if(shouldBlockByCategory(callSummary.category)) {
                    blockNumber(callSummary.number);
                    return;
                }
            }
        } else {
            if(shouldBlockByRating(callSummary.rating) ||
                    shouldBlockByCategory(callSummary.category)) {
                blockNumber(callSummary.number);
                return;
            }
        }

        if(shouldBlockByPattern(callSummary.number)) {
            return;
        }

        // Reached only when nothing blocked the call; it undoes silencing done up front in
        // handleIncomingNumber when prefSound is set.
        restoreRinger();

        // forwardToBlockService logs the call itself, so each branch logs exactly once.
        if(prefs.getBoolean(AppConstants.prefAlert, false)) {
            forwardToBlockService(callSummary);
        } else {
            logCall(callSummary.number);
        }
    }

    /**
     * Returns true once the call is settled, whether it was blocked or allowed through a white
     * prefix or a contact, and callers then stop. False means no rule applied. The order matters:
     * black prefixes, white prefixes, contacts allowed, non-contacts blocked, then everything
     * blocked.
     */
    public final boolean isBlockedNumber(String incomingNumber) {
        // Contacts are consulted only after a black-prefix match, so a contact whose number
        // matches a black prefix is not blocked here and falls through to the later checks.
        if(matchesBlackMask(incomingNumber) && !isContact(incomingNumber)) {
            blockNumber(incomingNumber);
            return true;
        }

        boolean isWhitelisted = false;

        // A null number skips the white-prefix query; isContact(null) is false, so with
        // prefAllNotContact set a hidden number is blocked below.
        if(incomingNumber != null) {
            PhoneDaoImpl phoneDao = (PhoneDaoImpl) database.phoneDao();

            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE type = 4", 0);
            phoneDao.db.assertNotMainThread();
            Cursor cursor = DBUtil.query(phoneDao.db, query, false, null);
            ArrayList<PhoneEntity> whiteMasks;
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                whiteMasks = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    PhoneEntity phone = new PhoneEntity(cursor.getString(numberIndex), cursor.getString(titleIndex),
                            cursor.getInt(categoryIndex), cursor.getInt(ratingIndex), cursor.getString(regionIndex),
                            cursor.getInt(typeIndex));
                    phone.id = cursor.getInt(idIndex);
                    whiteMasks.add(phone);
                }
            } finally {
                cursor.close();
                query.release();
            }

            // Same prefix rule as matchesBlackMask, applied to type 4 rows.
            for (PhoneEntity phone : whiteMasks) {
                if(incomingNumber.startsWith(phone.number)) {
                    isWhitelisted = true;
                    break;
                }
            }
        }

        if (isWhitelisted) {
            restoreRinger();
            return true;
        }

        // When this pref is true, a number found by isContact is let through with its ringer
        // restored.
        if(prefs.getBoolean(AppConstants.prefBlockContact, false)) {
            if(isContact(incomingNumber)) {
                restoreRinger();
                return true;
            }
        }

        if(prefs.getBoolean(AppConstants.prefAllNotContact, false)) {
            if(!isContact(incomingNumber)) {
                blockNumber(incomingNumber);
                return true;
            }
        }

        // Blocks whatever is left; white-prefix numbers, and contacts when prefBlockContact is on,
        // have already returned above.
        if(prefs.getBoolean(AppConstants.prefAllNotWhitelist, false)) {
            blockNumber(incomingNumber);
            return true;
        }

        return false;
    }

    /**
     * A null number is logged under the hidden label. The insert of a CallEntity with type 0 and
     * the current time runs on RxJava's io scheduler, so this is usable from any thread; the
     * observer runs on the main thread.
     */
    public final void logCall(String number) {
        if(number == null) {
            number = AppConstants.hiddenNumberLabel;
        }

        CallRepository callHistoryRepository = new CallRepository();
        CallEntity callHistory = new CallEntity(number, 0, new Date());
        io.reactivex.Completable.fromAction(() -> callHistoryRepository.insertCall(callHistory))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new NoopCallObserver(callHistoryRepository));
    }

    /**
     * With cDb0Key at its default of true, the lookup goes to AppHelper.isInContacts. Otherwise
     * the local contact table is queried for an exact number match, unlike the prefix matching
     * used for masks. Null returns false.
     */
    public final boolean isContact(String number) {
        if(number == null) {
            return false;
        }

        if(prefs.getBoolean(AppConstants.cDb0Key, true)) {
            return AppHelper.isInContacts(number);
        } else {
            ContactDaoImpl contactDao = (ContactDaoImpl) database.contactDao();
            ContactEntity contact = null;

            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE number = ?", 1);
            query.bindString(1, number);
            contactDao.db.assertNotMainThread();
            Cursor cursor = DBUtil.query(contactDao.db, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int isLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocal");
                if (cursor.moveToFirst()) {
                    contact = new ContactEntity(cursor.getString(numberIndex), cursor.getString(titleIndex),
                            cursor.getInt(isLocalIndex) != 0);
                    contact.id = cursor.getInt(idIndex);
                }
            } finally {
                cursor.close();
                query.release();
            }

            return contact != null;
        }
    }

    /**
     * Tries a series of ways to end the current call and returns at the first one that reports
     * success. With phoneWasLifted, the call is answered first and hung up after a pause. The
     * sleeps block the calling thread for up to several seconds, so this runs on the handling
     * thread, not the main thread.
     */
    public final void endCall(boolean phoneWasLifted) {
        // Posts AnswerEvent, when lifting, and then HangUpEvent on the EventBus, waits, and treats
        // a timestamp under callLastEndsTnlKey as proof of success. A timestamp at T read at T+300
        // ms is within 700 ms, so the method returns; an older one continues down the chain.
        if(prefs.getBoolean(AppConstants.alterBl, false)) {
            if(phoneWasLifted) {
                EventBus.getDefault().post(new AnswerEvent());
                SystemClock.sleep(1500);
            }
            EventBus.getDefault().post(new HangUpEvent());
            SystemClock.sleep(500);
            if(System.currentTimeMillis() - prefs.getLong(AppConstants.callLastEndsTnlKey, 0) < 700) {
                return;
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(AppConstants.phoneNameKey);

        // Reflection finds a method, named by a constant, on the runtime class of the
        // TelephonyManager; any reflection failure leaves iTelephonyMSim null and the branch moves
        // on.
        if(prefs.getBoolean(AppConstants.multisimKey, false)) {
            ITelephonyMSim iTelephonyMSim = null;

            try {
                if (telephonyManager != null){
                    Class<?> c = Class.forName(telephonyManager.getClass().getName());
                    Method m = c.getDeclaredMethod(AppConstants.getITelephonyMSimMethod);
                    m.setAccessible(true);
                    iTelephonyMSim = (ITelephonyMSim)m.invoke(telephonyManager);
                }

            } catch (ClassNotFoundException e) {

            } catch (NoSuchMethodException e) {

            } catch (InvocationTargetException e) {

            } catch (IllegalAccessException e) {

            }

            if(iTelephonyMSim != null) {
                try {
                    // Slot 0 is used only when it is ringing and enabled by multisimKey1.
                    // Otherwise, if multisimKey2 allows, slots 1, 2 and 3 are checked in that
                    // order. Only an endCall that returns true ends the method; a false or an
                    // exception falls through.
                    if(iTelephonyMSim.isRinging(0) && prefs.getBoolean(AppConstants.multisimKey1, true)) {
                        if(phoneWasLifted) {
                            iTelephonyMSim.answerRingingCall(0);
                            SystemClock.sleep(1500);
                        }
                        if (iTelephonyMSim.endCall(0)) {
                            return;
                        }
                    } else if(prefs.getBoolean(AppConstants.multisimKey2, true)) {
                        if(iTelephonyMSim.isRinging(1)) {
                            if(phoneWasLifted) {
                                iTelephonyMSim.answerRingingCall(1);
                                SystemClock.sleep(1500);
                            }
                            if (iTelephonyMSim.endCall(1)) {
                                return;
                            }
                        } else if(iTelephonyMSim.isRinging(2)) {
                            if(phoneWasLifted) {
                                iTelephonyMSim.answerRingingCall(2);
                                SystemClock.sleep(1500);
                            }
                            if (iTelephonyMSim.endCall(2)) {
                                return;
                            }
                        } else if(iTelephonyMSim.isRinging(3)) {
                            if(phoneWasLifted) {
                                iTelephonyMSim.answerRingingCall(3);
                                SystemClock.sleep(1500);
                            }
                            if (iTelephonyMSim.endCall(3)) {
                                return;
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            // The extraSimSlotKey pref acts as a one-time flag, so the slot analytics event is
            // logged once per install. If the reported slot is disabled by its pref, the method
            // returns without trying the later steps, and that SIM's call keeps ringing.
            if(simSlot != -1) {
                if(!prefs.getBoolean(AppConstants.extraSimSlotKey, false)) {
                    prefs.edit().putBoolean(AppConstants.extraSimSlotKey, true).apply();
                    AppHelper.logAnalyticsEvent(AppConstants.simSlotKey, AppConstants.simSlotKey, String.valueOf(simSlot));
                }
                if(simSlot == 0 && !prefs.getBoolean(AppConstants.multisimKey1, true)) {
                    return;
                } else {
                    if(simSlot == 1 && !prefs.getBoolean(AppConstants.multisimKey2, true)) {
                        return;
                    }
                }
            }
        }

        // On Q and later an EmptyMarker event is posted. A timestamp under callLastEndsKey written
        // within 500 ms after the 350 ms wait counts as the call having ended.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EventBus.getDefault().post(new EmptyMarker());
            SystemClock.sleep(350);
            if(System.currentTimeMillis() - prefs.getLong(AppConstants.callLastEndsKey, 0) < 500) {
                return;
            }
        }

        // TelecomManager can answer from O onward, but endCall is used only from P. A
        // SecurityException from missing permissions is swallowed so the reflective steps below
        // still run.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TelecomManager telecomManager = (TelecomManager) getSystemService(AppConstants.telecomKey);

            if(telecomManager != null) {
                try {
                    if (phoneWasLifted) {
                        telecomManager.acceptRingingCall();
                        SystemClock.sleep(1500);
                        // Clearing the flag keeps the later steps from answering a call that was
                        // already picked up.
                        phoneWasLifted = false;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (telecomManager.endCall()) {
                            return;
                        }
                    }
                }catch(SecurityException ex) {

                }
            }
        }

        // Same reflective lookup as the multi-SIM branch, for a single-SIM method name; failures
        // again leave the reference null.
        ITelephony iTelephony = null;

        if(telephonyManager != null) {
            try {
                Class<?> c = Class.forName(telephonyManager.getClass().getName());
                Method m = c.getDeclaredMethod(AppConstants.getITelephonyMethod);
                m.setAccessible(true);
                iTelephony = (ITelephony)m.invoke(telephonyManager);
            } catch (ClassNotFoundException e) {

            } catch (NoSuchMethodException e) {

            } catch (InvocationTargetException e) {

            } catch (IllegalAccessException e) {

            }

            if(iTelephony != null) {
                try {
                    if (phoneWasLifted) {
                        iTelephony.answerRingingCall();
                        SystemClock.sleep(1500);
                    }
                    if (iTelephony.endCall()) {
                        return;
                    }
                } catch (Exception ex) {

                }
            }
        }

        // Reached when the call still needs answering, such as before O or without a
        // TelecomManager. It imitates a headset button press, either through a headset-plug
        // broadcast on the manufacturer named by the constant with no wired headset, or through a
        // shell keyevent. If that command throws IOException, media-button down and up broadcasts
        // are sent instead.
        if(phoneWasLifted) {
            boolean isHeadsetHookBrand = (AppConstants.headsetHookManufacturer.equalsIgnoreCase(Build.MANUFACTURER) && !audioManager.isWiredHeadsetOn());

            if (isHeadsetHookBrand) {
                Intent buttonDown = new Intent(AppConstants.headsetPlugAction);
                buttonDown.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
                buttonDown.putExtra(AppConstants.stateKey, 0); // 0 = unplugged, 1 = with mic
                buttonDown.putExtra(AppConstants.nameKey, AppConstants.headsetNameValue);
                try {
                    sendOrderedBroadcast(buttonDown, null);
                } catch (Exception e) {
                }
            } else {
                new Thread(() -> {
                    try {
                        Runtime.getRuntime().exec(AppConstants.inputKeyeventCommand + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
                    } catch (IOException e) {
                        Intent buttonDown = new Intent(AppConstants.mediaButtonAction).putExtra(AppConstants.keyEventExtra, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                        Intent buttonUp = new Intent(AppConstants.mediaButtonAction).putExtra(AppConstants.keyEventExtra, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));

                        sendOrderedBroadcast(buttonDown, AppConstants.callPrivilegedPermission);
                        sendOrderedBroadcast(buttonUp, AppConstants.callPrivilegedPermission);
                    }
                }).start();
            }
            // Gives the emulated answer time to take effect before the hang-up below.
            SystemClock.sleep(1500);
        }

        // Last reflective attempt through the service manager. Any failure, of which reflection
        // has many, runs the shell end-call command on a thread of its own.
        try {
            Class<?> telephonyClass = Class.forName(AppConstants.iTelephonyClass);
            // The first nested class of the interface is used as the stub whose asInterface turns
            // a raw binder into the interface.
            Class<?> telephonyStubClass = telephonyClass.getClasses()[0];
            Class<?> serviceManagerClass = Class.forName(AppConstants.serviceManagerClass);
            Class<?> serviceManagerNativeClass = Class.forName(AppConstants.serviceManagerNativeClass);
            Method getService = serviceManagerClass.getMethod(AppConstants.getServiceMethod, String.class);
            Method tempInterfaceMethod = serviceManagerNativeClass.getMethod(AppConstants.asInterfaceMethod, IBinder.class);
            // A local Binder goes through the service-manager asInterface to get an object on
            // which getService can be invoked by name; the returned binder then becomes the
            // telephony interface whose end-call method is invoked.
            Binder tmpBinder = new Binder();
            tmpBinder.attachInterface(null, AppConstants.fakeKey);
            IBinder retbinder = (IBinder) getService.invoke(tempInterfaceMethod.invoke(null, tmpBinder), AppConstants.phoneServiceName);
            Object telephonyInterface = telephonyStubClass.getMethod(AppConstants.asInterfaceMethod, IBinder.class).invoke(null, retbinder);
            telephonyClass.getMethod(AppConstants.endCallMethod).invoke(telephonyInterface);
        } catch(Exception ex) { // Many things can go wrong with reflection calls
            new Thread(this::endCallShell).start();
        }
    }

    /**
     * Filters and deduplicates broadcasts before acting. Three number-less events in a row count
     * 1, 2 and 3 and are dropped, and a fourth passes; any event with a number resets the count.
     * lastCallState is updated only for events that get past both filters.
     */
    public void onCallStateChanged(int state, final String incomingNumber, int simSlot) {
        stateEvents++;

        // Events without a number are ignored until several have arrived
        if (incomingNumber == null) {
            if (stateEvents <= 3) {
                return;
            }
        } else {
            stateEvents = 0;
        }

        // Ignores a repeat of the last handled state, such as a second RINGING broadcast for the
        // same call.
        if (lastCallState == state) {
            return;
        }

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // Cleanup after a call that rang: it consumes the number blockNumber stored under
                // numberColumn, optionally deletes its call-log entries, and puts back the ringer
                // mode saved by silenceRinger when the persisted silent flag is set. It also hides
                // DS when alertHideWhenEnd is on.
                if (wasRinging) {
                    stateEvents = 0;
                    String lastNumber = prefs.getString(AppConstants.numberColumn, "");
                    if (lastNumber != null && !lastNumber.isEmpty()) {
                        prefs.edit().remove(AppConstants.numberColumn).apply();
                        if(prefs.getBoolean(AppConstants.prefDelBlockCall, false)) {
                            AppHelper.deleteCallLogEntries(this, lastNumber);
                        }
                    }

                    ringerSilenced = false;
                    if(prefs.getBoolean(AppConstants.ringerModeSilentOn, false)) {
                        // A fresh AudioManager local shadows the field here; the mode written back
                        // is the one silenceRinger saved, defaulting to vibrate.
                        AudioManager audioManager = (AudioManager)getSystemService(AppConstants.audioKey);
                        audioManager.setRingerMode(prefs.getInt(AppConstants.ringerModeKey, AudioManager.RINGER_MODE_VIBRATE));
                        prefs.edit().putBoolean(AppConstants.ringerModeSilentOn, false).apply();
                    }

                    if(prefs.getBoolean(AppConstants.alertHideWhenEnd, true)) {
                        stopService(new Intent(this, DS.class));
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Answering a ringing call stores a timestamp; RINGING events within 1000 ms of it
                // are then skipped below.
                if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                    wasRinging = true;
                    prefs.edit().putLong(AppConstants.callLastAnswerKey, System.currentTimeMillis()).apply(); //Debouncing when number is blocked
                }
                if(prefs.getBoolean(AppConstants.alertHideWhenEnd, true)) {
                    stopService(new Intent(this, DS.class));
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                wasRinging = true;
                // With an answer stamped at T, a RINGING at T+600 ms is skipped, while one at
                // T+1500 ms, or with no stamp at all (0), is handled.
                if(System.currentTimeMillis() - prefs.getLong(AppConstants.callLastAnswerKey, 0) > 1000) {
                    this.simSlot = simSlot;
                    // Handling runs on a new thread because the Room queries assert they are off
                    // the main thread and endCall sleeps.
                    new Thread(() -> handleIncomingNumber(incomingNumber)).start();
                }
                break;
        }

        lastCallState = state;
    }

    /**
     * Stores the number for the IDLE cleanup, logs it, and acts by prefBlockType: 1 ends the call,
     * 2 answers and then ends it, and 3 only silences the ringer. Any other value is reset to 1
     * and handled as 1. After that, each new number is reported to Firestore.
     */
    public final void blockNumber(String incomingNumber) {
        prefs.edit().putString(AppConstants.numberColumn, incomingNumber).apply();
        logCall(incomingNumber);

        switch (prefs.getInt(AppConstants.prefBlockType, 1)) {
            case 1:
                endCall(false);
                restoreRinger();
                break;
            case 2:
                endCall(true);
                restoreRinger();
                break;
            case 3:
                silenceRinger();
                break;
            default:
                prefs.edit().putInt(AppConstants.prefBlockType, 1).apply();
                endCall(false);
                restoreRinger();
        }

        //Analyze the number
        if (incomingNumber != null) {
            String checkedNumbers = prefs.getString(AppConstants.checkNumbersKey, "");
            // Skips numbers whose text already appears in the stored list; new ones are appended
            // with a "|" separator, so each number starts a report from this device at most once.
            if (!checkedNumbers.contains(incomingNumber)) {
                checkedNumbers = checkedNumbers.isEmpty() ? incomingNumber : checkedNumbers + "|" + incomingNumber;
                prefs.edit().putString(AppConstants.checkNumbersKey, checkedNumbers).apply();
                //Get info from local database or dictionary
                String callName = "";
                int callCategory = 0;
                int callRate = 0;
                // Report details come from the local phone row if there is one, else from a Stop
                // entry of type 0, else an empty name with category 0 and rating 0.
                PhoneEntity phoneRecord = database.phoneDao().findByNumber(incomingNumber);
                if (phoneRecord != null) {
                    callName = phoneRecord.title;
                    callCategory = phoneRecord.category;
                    callRate = phoneRecord.rating;
                } else {
                    Stop stop = new Stop().findByNumber(incomingNumber);
                    if (null != stop && stop.type == 0) {
                        callName = stop.name;
                        callCategory = stop.category;
                        callRate = stop.rating;
                    }
                }
                // Resets the counter before the first query; saveReport increments it on each
                // completion to bound retries.
                reportRetries = 0;
                queryReport(incomingNumber, AppHelpers.normalizeValueStripped(callName, incomingNumber),
                        String.valueOf(callCategory), String.valueOf(callRate),
                        prefs.getString(AppConstants.dbRegionKey, AppConstants.otherLabel), prefs.getString(AppConstants.dbCcKey, AppConstants.otherLabel));
            }
        }
    }

    /**
     * Finds documents whose number field equals the number and hands the finished task, together
     * with every report value, to saveReport on the main thread.
     */
    public final void queryReport(final String number, final String name, final String category, final String rate, final String region, final String countryCode) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Task<QuerySnapshot> query = db.collection(AppConstants.blockNumbersKey).whereEqualTo(AppConstants.numberColumn, number).get();
        OnCompleteListener listener = task -> saveReport(number, name, category, rate, region, countryCode, db, task);
        query.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /**
     * Updates the existing document named by the last segment of its path with only the fields in
     * data; both listeners ignore the outcome.
     */
    public final void writeReport(FirebaseFirestore db, QueryDocumentSnapshot document, Map<String, Object> data) {
        if(db == null) {
            return;
        }

        Task<Void> writeTask = db.collection(AppConstants.blockNumbersKey).document(document.key.path.getLastSegment()).update(data);
        OnSuccessListener successListener = new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        };
        writeTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        };
        writeTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
    }

    public int reportRetries = 0;

    /**
     * Merges into the first matching document when the query succeeds and finds one. Otherwise it
     * queries again until reportRetries reaches 3 and then adds a new document with count 1. A
     * number with no document is therefore queried three times, at counts 1, 2 and 3, before one
     * is created.
     */
    public void saveReport(final String incomingNumber, final String callName, final String callCategory, final String callRate, final String region, final String countryCode, final FirebaseFirestore db, Task task) {
        reportRetries++;

        if (task.isSuccessful()) {
            QuerySnapshot.QuerySnapshotIterator iterator = ((QuerySnapshot) task.getResult()).iterator();
            if (iterator.hasNext()) {
                QueryDocumentSnapshot document = (QueryDocumentSnapshot) iterator.next();
                try {
                    Map<String, Object> report = new HashMap<>();
                    boolean isChecked = false;
                    try {
                        // A missing or non-boolean checked field makes the cast throw, which
                        // counts as not checked.
                        isChecked = (boolean)document.getData().get(AppConstants.checkedKey);
                    } catch (Exception ex) {
                        isChecked = false;
                    }

                    if (isChecked) { // Checked records are left unchanged
                        return;
                    }
                    AppHelpers.normalizeValueStripped((String) document.getData().get(AppConstants.nameColumn), incomingNumber);

                    String altExistingNames = AppHelpers.normalizeValueExcept((String) document.getData().get(AppConstants.altNameKey), incomingNumber);
                    // The reported name is merged with the existing alternative names, and the
                    // field is written only when the merge gives a non-empty string; category and
                    // rating lists are always written.
                    String priorityAltNames = AppHelpers.addPriorityEntry(callName, altExistingNames);

                    if (!priorityAltNames.isEmpty()) {
                        report.put(AppConstants.altNameKey, priorityAltNames);
                    }

                    String existingCategories = (String) document.getData().get(AppConstants.altCategoryKey);

                    report.put(AppConstants.altCategoryKey, AppHelpers.joinPipeSeparated(callCategory, existingCategories));

                    String existingRatings = (String) document.getData().get(AppConstants.altRatingKey);
                    report.put(AppConstants.altRatingKey, AppHelpers.joinPipeSeparated(callRate, existingRatings));

                    String mainExistingRegion = AppHelpers.normalizeValue((String) document.getData().get(AppConstants.altRegionKey));
                    String priorityAltRegions = AppHelpers.addPriorityEntry(region, mainExistingRegion);

                    if (!priorityAltRegions.isEmpty()) {
                        report.put(AppConstants.altRegionKey, priorityAltRegions);
                    }

                    String mainExistingCC = AppHelpers.normalizeValue((String) document.getData().get(AppConstants.altCcKey));
                    String priorityAltCCs = AppHelpers.addPriorityEntry(countryCode, mainExistingCC);

                    if (!priorityAltCCs.isEmpty()) {
                        report.put(AppConstants.altCcKey, priorityAltCCs);
                    }

                    // The count must be stored as a Long; a missing or differently typed value
                    // throws, and the catch below drops the whole update.
                    long count = (long) document.getData().get(AppConstants.countKey);
                    count++;
                    report.put(AppConstants.countKey, count);

                    writeReport(db, document, report);
                } catch (Exception ex) {
                }
                // Returns after handling the first document whatever happened, so retries occur
                // only when the task failed or found no documents.
                return;
            }
        }

        if(reportRetries < 3) {
            queryReport(incomingNumber, callName, callCategory, callRate, region, countryCode);
            return;
        }

        Map<String, Object> report = new HashMap<>();
        report.put(AppConstants.numberColumn, incomingNumber);
        report.put(AppConstants.nameColumn, callName);
        report.put(AppConstants.categoryColumn, Long.valueOf(callCategory));
        report.put(AppConstants.ratingKey, Long.valueOf(callRate));
        report.put(AppConstants.regionValueKey, region);
        report.put(AppConstants.ccValueKey, countryCode);
        report.put(AppConstants.countKey, 1);
        Task<DocumentReference> addRequest = db.collection(AppConstants.blockNumbersKey).add(report);
        OnSuccessListener successListener = new SuccessListener(this);
        addRequest.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        FailureListener failListener = new FailureListener(this);
        addRequest.addOnFailureListener(TaskExecutors.MAIN_THREAD, failListener);
    }

    /**
     * Runs on the thread started for a RINGING event. When the blocker is on and the time is
     * inside the window, it runs the full decision. Inside the window it uses the local row type,
     * the dictionary, the local rules, and finally a remote lookup. Outside the window it only
     * alerts, and with the blocker off only the always-block and always-alert prefs apply.
     * stateEvents is reset at the end in every case.
     */
    public final void handleIncomingNumber(final String incomingNumber) {
        if (prefs.getBoolean(AppConstants.prefOn, true)) {
            // A hidden number only goes through the pattern check, which blocks it when the first
            // pattern flag is set.
            if (incomingNumber == null) {
                shouldBlockByPattern(incomingNumber);
                return;
            }

            boolean doBlock = false;
            String startTime = prefs.getString(AppConstants.prefStart, AppConstants.defaultStartTime);
            String endTime = prefs.getString(AppConstants.prefEnd, AppConstants.defaultEndTime);

            // Default start and end mean no time window. Otherwise, when start is before end the
            // current time must lie strictly between them. When start is after end the window
            // wraps past midnight: with 22:00 and 07:00, 23:30 and 06:00 count and 12:00 does not.
            if (startTime.equals(AppConstants.defaultStartTime) && endTime.equals(AppConstants.defaultEndTime)) { // default start and end times
                doBlock = true;
            } else {
                SimpleDateFormat timeOnly = new SimpleDateFormat(AppConstants.timeFormat, Locale.getDefault());
                String now = timeOnly.format(new Date());
                try {
                    Date start = new SimpleDateFormat(AppConstants.timeFormat, Locale.getDefault()).parse(startTime);
                    Date end = new SimpleDateFormat(AppConstants.timeFormat, Locale.getDefault()).parse(endTime);
                    Date nowTime = new SimpleDateFormat(AppConstants.timeFormat, Locale.getDefault()).parse(now);

                    boolean inWindow = false;
                    if(start.before(end)) {
                        if(nowTime.after(start) && nowTime.before(end)) {
                            inWindow = true;
                        }
                    } else {
                        if(nowTime.after(start) || nowTime.before(end)) {
                            inWindow = true;
                        }
                    }

                    if (inWindow) {
                        doBlock = true;
                    }
                } catch (ParseException pe) {
                    // Unparsable times leave the call unblocked
                }
            }

            if (doBlock) {
                // With prefSound set the ringer is silenced before any lookup, so the phone stays
                // quiet while the decision is made; the allow paths call restoreRinger.
                audioManager = (AudioManager) getSystemService(AppConstants.audioKey);
                if (prefs.getBoolean(AppConstants.prefSound, false)) {
                    silenceRinger();
                }

                //Check local blocking pref
                PhoneEntity phoneRecord = database.phoneDao().findByNumber(incomingNumber);
                if (phoneRecord != null) {
                    // Type 1 is blocked, type 2 is allowed and alerted only when both alert prefs
                    // are on, and type 0 goes through processCall.
                    if (phoneRecord.type == 1) {
                        blockNumber(phoneRecord.number);
                    } else if (phoneRecord.type == 2) {
                        //Still need to check user prefs
                        restoreRinger();
                        if (prefs.getBoolean(AppConstants.prefAlert, false) && prefs.getBoolean(AppConstants.prefAlertWl, false)) {
                            forwardToBlockService(phoneRecord);
                        } else {
                            logCall(incomingNumber);
                        }
                    } else if(phoneRecord.type == 0) {
                        processCall(phoneRecord);
                    }
                } else {
                    //Check dictionary
                    Stop stop = new Stop().findByNumber(incomingNumber);
                    // A dictionary entry of type 0 is stored locally as a type 0 row in the
                    // background and then judged by processCall.
                    if(null != stop && stop.type == 0) {
                        //Convert to PhoneEntity and save in DB
                        PhoneEntity callSummary = new PhoneEntity(incomingNumber, stop.name, stop.category, stop.rating, stop.region, 0);
                        CallRepository repository = new CallRepository();
                        repository.insertPhoneAsync(callSummary);

                        processCall(callSummary);
                    } else if (!isBlockedNumber(incomingNumber) && !shouldBlockByPattern(incomingNumber)) {
                        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
                        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
                        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
                        Tasks.call(remoteConfig.executor, new SetConfigSettingsCall(remoteConfig, configSettings));

                        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
                        remoteConfig.activate();

                        remoteConfig.fetch();

                        boolean checkNumbers = remoteConfig.getBoolean(AppConstants.checkFdbKey);

                        if (checkNumbers) {
                            Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection(AppConstants.blockNumbersKey).whereEqualTo(AppConstants.numberColumn, incomingNumber).get();
                            OnCompleteListener listener = task -> onReportLoaded(remoteConfig, incomingNumber, task);
                            // The result is handled on the remote config executor by
                            // onReportLoaded, which may still block the call through processCall.
                            query.addOnCompleteListener(remoteConfig.executor, listener);
                        }

                        // The ringer is restored one second later on the main handler whatever the
                        // remote lookup returns.
                        App.mainHandler.postDelayed(this::restoreRinger, 1000);
                    }
                }
            } else {
                // Outside the window nothing is blocked; with prefAlert on, listed numbers still
                // get an alert.
                if (prefs.getBoolean(AppConstants.prefAlert, false)) {
                    //Nothing to block (based on start/end time), only show the alert
                    blockIfListed(incomingNumber);
                }
            }
        } else {
            // With the blocker off, prefAlwaysBlockBl blocks numbers stored with type 1 by exact
            // match, or matching a type-3 prefix. prefAlwaysShowAlert is checked separately
            // afterwards, so both can apply to one call.
            if(incomingNumber != null) {
                if (prefs.getBoolean(AppConstants.prefAlwaysBlockBl, false)) {
                    PhoneEntity phoneRecord = null;

                    PhoneDaoImpl phoneDao = (PhoneDaoImpl) database.phoneDao();

                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE number = ? AND type = 1", 1);
                    query.bindString(1, incomingNumber);
                    phoneDao.db.assertNotMainThread();
                    Cursor cursor = DBUtil.query(phoneDao.db, query, false, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                        int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                        int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        if (cursor.moveToFirst()) {
                            phoneRecord = new PhoneEntity(cursor.getString(numberIndex), cursor.getString(titleIndex),
                                    cursor.getInt(categoryIndex), cursor.getInt(ratingIndex), cursor.getString(regionIndex),
                                    cursor.getInt(typeIndex));
                            phoneRecord.id = cursor.getInt(idIndex);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }

                    if (phoneRecord != null) {
                        blockNumber(incomingNumber);
                    } else {
                        if (matchesBlackMask(incomingNumber)) {
                            blockNumber(incomingNumber);
                        }
                    }
                }

                if (prefs.getBoolean(AppConstants.prefAlwaysShowAlert, false)) {
                    blockIfListed(incomingNumber);
                }
            }
        }
        // Resets the counter so the number-less filter in onCallStateChanged starts over after
        // each handled call.
        stateEvents = 0;
    }

    /**
     * Passes the record's fields to DS as extras; a failure to start DS is ignored, and the call
     * is logged either way.
     */
    public final void forwardToBlockService(PhoneEntity phoneRecord) {
        try {
            //Forward to the block UI
            Intent alertIntent = new Intent(this, DS.class);
            alertIntent.putExtra(AppConstants.numberColumn, phoneRecord.number);
            alertIntent.putExtra(AppConstants.nameColumn, phoneRecord.title);
            alertIntent.putExtra(AppConstants.categoryColumn, phoneRecord.category);
            alertIntent.putExtra(AppConstants.regionValueKey, phoneRecord.region);
            alertIntent.putExtra(AppConstants.rateValueKey, phoneRecord.rating);
            alertIntent.putExtra(AppConstants.typeValueKey, phoneRecord.type);
            startService(alertIntent);
        } catch (Exception ex) {
        }
        logCall(phoneRecord.number);
    }

    /**
     * Only alerts and never ends the call. && binds tighter than ||, so type 0 always alerts and
     * type 2 alerts only with prefAlertWl. An unlisted number found in the dictionary with type 0
     * is stored as a type 0 row before alerting.
     */
    public final void blockIfListed(final String incomingNumber) {
        PhoneEntity phoneRecord = database.phoneDao().findByNumber(incomingNumber);
        if (phoneRecord != null) {
            if (phoneRecord.type == 0 || phoneRecord.type == 2 && prefs.getBoolean(AppConstants.prefAlertWl, false)) {
                forwardToBlockService(phoneRecord);
            }
        } else {
            //Check dictionary
            Stop stop = new Stop().findByNumber(incomingNumber);
            if(null != stop && stop.type == 0) {
                //Convert to PhoneEntity and save in DB
                PhoneEntity callSummary = new PhoneEntity(incomingNumber, stop.name, stop.category, stop.rating, stop.region, 0);
                CallRepository repository = new CallRepository();
                repository.insertPhoneAsync(callSummary);

                forwardToBlockService(callSummary);
            }
        }
    }

    /**
     * Does nothing unless this service did the silencing, so a mode the user picked is never
     * overwritten. The saved mode defaults to AudioManager.RINGER_MODE_VIBRATE.
     */
    public final void restoreRinger() {
        if(!ringerSilenced) {
            return;
        }

        try {
            audioManager.setRingerMode(prefs.getInt(AppConstants.ringerModeKey, AudioManager.RINGER_MODE_VIBRATE));
            prefs.edit().putBoolean(AppConstants.ringerModeSilentOn, false).apply();

            // On M and later the ring stream is also unmuted, mirroring the mute applied in
            // silenceRinger.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_UNMUTE, 0);
            }
        } catch(Exception ex) {
        }

        // Cleared even when restoring threw, so a later silenceRinger can save and silence again.
        ringerSilenced = false;
    }

    /**
     * Saves the current ringer mode before switching to silent so restoreRinger and the IDLE
     * cleanup can put it back; the persisted flag tells the IDLE cleanup a restore is due. If
     * setRingerMode throws, ringerSilenced stays false and a later restoreRinger does nothing.
     */
    public final void silenceRinger() {
        if(ringerSilenced) {
            return;
        }

        try {
            int currentRingerMode = audioManager.getRingerMode();

            prefs.edit().putInt(AppConstants.ringerModeKey, currentRingerMode).apply(); //store for later

            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            ringerSilenced = true;
            prefs.edit().putBoolean(AppConstants.ringerModeSilentOn, true).apply();

            startService(new Intent(App.appContext, BS.class));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_MUTE, 0);
            }
        } catch(Exception ex) {
        }
    }

    /**
     * Uses only the first matching document, and only when its count is strictly above the remote
     * limit: a count of 7 against a limit of 5 is used, while 5 is ignored. A checked document
     * supplies its main values. Otherwise names, category, rating and region are combined from the
     * main and alternative fields as remote config allows. The result is stored locally as a type
     * 0 row and judged by processCall. Any missing or mistyped field throws and is swallowed.
     */
    public void onReportLoaded(FirebaseRemoteConfig remoteConfig, final String incomingNumber, Task task) {
        if (task.isSuccessful()) {
            QuerySnapshot.QuerySnapshotIterator iterator = ((QuerySnapshot) task.getResult()).iterator();
            if (iterator.hasNext()) {
                QueryDocumentSnapshot document = (QueryDocumentSnapshot) iterator.next();
                try {

                    long count = (long) document.getData().get(AppConstants.countKey);
                    long countLimit = remoteConfig.getLong(AppConstants.checkCountFdbKey);
                    if (count > countLimit) {
                        AppHelper.logAnalyticsEvent(AppConstants.checkFdbKey, incomingNumber, "");

                        boolean isChecked = false;
                        try {
                            isChecked = (boolean) document.getData().get(AppConstants.checkedKey);
                        } catch (Exception ex) {
                            isChecked = false;
                        }
                        // Without a checked flag or the rename switch, the number is saved under
                        // the unnamed label.
                        String callName = AppConstants.unnamedLabel;

                        if (isChecked) {
                            callName = (String) document.getData().get(AppConstants.nameColumn);
                        } else {
                            if (remoteConfig.getBoolean(AppConstants.renameFdbKey)) {
                                String mainName = AppHelpers.normalizeValueStripped((String) document.getData().get(AppConstants.nameColumn), incomingNumber);
                                String altNames = AppHelpers.normalizeValueExcept((String) document.getData().get(AppConstants.altNameKey), incomingNumber);

                                String combinedNames = altNames;
                                if(!mainName.isEmpty()) {
                                    combinedNames = AppHelpers.addPriorityEntry(mainName, altNames);
                                }

                                callName = AppHelpers.extractMaxPriorityValue(combinedNames);
                                // Spaces are removed before comparing, so a name of "+1 555 0100"
                                // for the number "+15550100" falls back to the unnamed label.
                                String cleanName = callName.replaceAll(" ", "");
                                if (cleanName.equals(incomingNumber)) {
                                    callName = AppConstants.unnamedLabel;
                                }
                            }
                        }

                        //Get category; Save main one if checked, prioritised value otherwise
                        long mainCategory = (long)document.getData().get(AppConstants.categoryColumn);

                        String altCategories = (String) document.getData().get(AppConstants.altCategoryKey);

                        // A checked document keeps its main category. Otherwise the most common
                        // value among the main one and the alternatives is used, and the same rule
                        // applies to the rating below.
                        int callCategory = (int) (isChecked ? mainCategory : AppHelpers.mostCommonInt(mainCategory, altCategories));

                        //Get rating
                        long mainRating = (long) document.getData().get(AppConstants.ratingKey);

                        String altRatings = (String) document.getData().get(AppConstants.altRatingKey);

                        int callRate = (int) (isChecked ? mainRating : AppHelpers.mostCommonInt(mainRating, altRatings));

                        //Get region
                        String region = "";
                        if (isChecked) {
                            region = (String) document.getData().get(AppConstants.regionValueKey);
                        } else if (remoteConfig.getBoolean(AppConstants.sRegionFdbKey)) {
                            // Without the check flag or the region switch the region stays empty.
                            region = AppHelpers.pickHighestPriority((String) document.getData().get(AppConstants.regionValueKey), (String) document.getData().get(AppConstants.altRegionKey));
                        }

                        //Save the number among locally known
                        PhoneEntity callSummary = new PhoneEntity(incomingNumber, callName, callCategory, callRate, region, 0);
                        CallRepository repository = new CallRepository();
                        repository.insertPhoneAsync(callSummary);
                        processCall(callSummary);
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Returning null means clients cannot bind; the service works only through start intents and
     * its receiver.
     */
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }
}
