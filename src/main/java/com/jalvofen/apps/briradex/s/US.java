/*
 * Runs a background job, throttled to one run per five minutes, that first copies the phone's
 * contacts into the Room contact table. Unless the intent asks for a contact-only run, it then
 * does a one-time copy of DBFlow Stop rows into the call repository and reads remote JSON into
 * SharedPreferences and the Stop table; that JSON covers ad data, updated and deleted numbers, and
 * support and size values. fetchSettings runs on a separate thread to store region and country
 * code. All network reads go through fetchTextWithCharset, which returns an empty string rather
 * than null on failure.
 */
package com.jalvofen.apps.briradex.s;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import androidx.core.app.JobIntentService;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.jalvofen.apps.briradex.App;

import app.briradex.ui.AppHelper;
import app.config.AppConstants;
import app.data.call.CallEntity;
import app.data.call.CallRepository;
import app.data.call.PhoneEntity;
import app.data.call.ContactDaoImpl;
import app.data.call.ContactEntity;
import app.data.call.NoopContactObserver;
import app.data.call.NoopDataObserver;
import app.stops.Stop;
import app.util.AppHelpers;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class US extends JobIntentService {
    /**
     * Read by every method below and assigned only in onCreate, so it must be set before any work
     * is handled.
     */
    public SharedPreferences prefs;
    /**
     * Guards against a second migration starting in the same service instance before the
     * preference flag is written at the end of the migration.
     */
    public boolean migrating = false;

    /**
     * All work for this class is queued under job id 1; JobIntentService expects one fixed id per
     * service class.
     */
    public static void enqueue(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, US.class, 1, intent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        long currTime = System.currentTimeMillis();
        // The timestamp is written before any work runs, so even a run that throws blocks the next
        // one for five minutes. With the last run at t, a call at t+299999 ms returns here and one
        // at t+300000 ms proceeds.
        if (currTime - prefs.getLong(AppConstants.lastUpdKey, 0) < 5*60*1000)
            return;
        else
            prefs.edit().putLong(AppConstants.lastUpdKey, currTime).apply();

        try {
            // Contact sync errors are swallowed so the migration and remote refresh still run.
            syncContacts();
        } catch (Exception ignore) {
        }

        try {
            // A true syncCKey extra marks a contact-only run: W sets it when the last full update
            // is less than 12 hours old.
            if (intent.getBooleanExtra(AppConstants.syncCKey, false))
                return;
        } catch (Exception ignore) {}

        if (!prefs.getBoolean(AppConstants.migrateKey, false) && !migrating) { //migrate from old
            migrating = true;

            List<PhoneEntity> callsSummary = new ArrayList<>();
            List<CallEntity> calls = new ArrayList<>();

            //add entries of type 1 or 3 from db
            Select select13 = new Select();
            From from13 = new From(select13, Stop.class);
            SQLCondition[] conditions13 = new SQLCondition[1];
            Condition type1 = Condition.column("type");
            type1.is(1);
            conditions13[0] = type1;
            Where where13 = from13.where(conditions13);
            Condition type3 = Condition.column("type");
            type3.is(3);
            // where() built its builder from the first condition only. Adding the second with an
            // OR separator and setting isChanged makes the query string rebuild as type = 1 OR
            // type = 3.
            ConditionQueryBuilder group13 = where13.conditionQueryBuilder;
            group13.setPreviousSeparator("OR");
            group13.params.add(type3);
            group13.isChanged = true;
            List<Stop> blackEntries;
            blackEntries = where13.queryList();
            Collections.reverse(blackEntries);
            if (blackEntries.size() > 0) {
                // callsSummary is filled in a fixed order: type 1/3 rows, then type 2/4 rows, then
                // recent type 0 rows.
                for (Stop stop : blackEntries)
                    callsSummary.add(new PhoneEntity(stop.number, stop.name, stop.category, stop.rating, stop.region, stop.type));
            }

            //add entries of type 2 or 4 from db
            Select select24 = new Select();
            From from24 = new From(select24, Stop.class);
            SQLCondition[] conditions24 = new SQLCondition[1];
            Condition type2 = Condition.column("type");
            type2.is(2);
            conditions24[0] = type2;
            Where where24 = from24.where(conditions24);
            Condition type4 = Condition.column("type");
            type4.is(4);
            ConditionQueryBuilder group24 = where24.conditionQueryBuilder;
            group24.setPreviousSeparator("OR");
            group24.params.add(type4);
            group24.isChanged = true;
            List<Stop> list;
            list = where24.queryList();
            Collections.reverse(list);
            if (list.size() > 0) {
                for (Stop stop : list)
                    callsSummary.add(new PhoneEntity(stop.number, stop.name, stop.category, stop.rating, stop.region, stop.type));
            }

            Calendar threeMonthsAgo= Calendar.getInstance();
            threeMonthsAgo.add(Calendar.MONTH, -3);
            //add entries with a "last" date within the past three months
            Select recentSelect = new Select();
            From recentFrom = new From(recentSelect, Stop.class);
            SQLCondition[] recentConditions = new SQLCondition[1];
            Condition notNull = Condition.column("last");
            // The operator carries no value, and and(after) below adds the date test, giving last
            // IS NOT NULL AND last > cutoff. A run on 15 May uses a cutoff of 15 February.
            notNull.operation = String.format(" %1s ", "IS NOT NULL");
            recentConditions[0] = notNull;
            Where recentWhere = recentFrom.where(recentConditions);
            Condition after = Condition.column("last");
            Date time = threeMonthsAgo.getTime();
            after.operation = ">";
            after.value = time;
            after.isValueSet = true;
            recentWhere.and(after);
            list = recentWhere.queryList();
            Collections.reverse(list);
            if (list.size() <= 0) {
                list = Collections.emptyList();
            }
            if (list.size() > 0) {
                for (Stop stop : list) {
                    // Every recent row becomes a call record whatever its type. Only type 0 rows
                    // are added to the summary here, because types 1 to 4 were added by the two
                    // queries above.
                    calls.add(new CallEntity(stop.number, 0, stop.last));

                    if (stop.type == 0) {
                        callsSummary.add(new PhoneEntity(stop.number, stop.name, stop.category, stop.rating, stop.region, 0));
                    }
                }
            }

            if (callsSummary.size() > 0) {
                CallRepository repo = new CallRepository();
                // The insert runs on the io scheduler and the service thread does not wait for it.
                io.reactivex.Completable
                        .fromAction(() -> repo.insertPhones(callsSummary))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new NoopDataObserver(repo));
            }

            // The thread pauses 1.5 s between scheduling the phone insert and scheduling the call
            // insert; nothing else orders the two.
            SystemClock.sleep(1500);

            if (calls.size() > 0) {
                CallRepository repo = new CallRepository();
                io.reactivex.Completable
                        .fromAction(() -> repo.insertCalls(calls))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new NoopContactObserver(repo));
            }

            // Written once both inserts are scheduled, not once they finish, so later runs skip
            // the migration whatever the inserts' outcome.
            prefs.edit().putBoolean(AppConstants.migrateKey, true).apply();
        }

        // Runs alongside the update fetch below; the two write different preference keys.
        new Thread(this::fetchSettings).start();

        String data = fetchText(AppHelper.decrypt(AppConstants.encUpdatesUrl));
        if (data != null && !data.isEmpty()) {
            try {
                JSONObject json = new JSONObject(data);

                // Each of the ad, update and delete keys maps to a two-element array of [date,
                // url]. A missing key throws JSONException, which skips every later step,
                // including the check-date stamp.
                JSONArray dateAndUrl = json.getJSONArray(AppConstants.adSuffix);
                refreshAdCache(dateAndUrl.get(0).toString(), dateAndUrl.get(1).toString());

                // Remote numbers are applied only while dbSyncKey is on; the ad cache is refreshed
                // regardless.
                if (prefs.getBoolean(AppConstants.dbSyncKey, false)) {
                    dateAndUrl = json.getJSONArray(AppConstants.updSuffix);
                    refreshUpdatedNumbers(dateAndUrl.get(0).toString(), dateAndUrl.get(1).toString());

                    dateAndUrl = json.getJSONArray(AppConstants.delSuffix);
                    refreshDeletedNumbers(dateAndUrl.get(0).toString(), dateAndUrl.get(1).toString());
                }

                prefs.edit().putString(AppConstants.pSupportM, json.getString(AppConstants.supportSuffix)).apply();
                prefs.edit().putInt(AppConstants.pSizeM, json.getInt(AppConstants.sizeSuffix)).apply();

                // Stored in the default locale, e.g. "3 March 14:05".
                SimpleDateFormat sdf = new SimpleDateFormat("d MMMM H:mm", Locale.getDefault());
                prefs.edit().putString(AppConstants.updCheckDate, sdf.format(new Date())).apply();
            } catch (JSONException je) {
            }
        }
    }

    /**
     * Makes two lookups. The first response body, stripped of newlines, is used both to build the
     * region URL and as the key inside the region JSON. If parsing fails, the raw body goes to
     * adRegionKey, and dbRegionKey becomes otherLabel only when it is empty or already otherLabel,
     * so a region found earlier is kept.
     */
    public final void fetchSettings() {
        String data = fetchText(AppHelper.decrypt(AppConstants.encAddressUrl));
        if (data == null || data.isEmpty())
            return;

        String ip = data.replace("\n", "");

        String url = AppHelper.decrypt(AppConstants.encRegionUrl) + ip + AppConstants.jsonSuffix;
        // The region response is decoded as Windows-1251 (Cp1251) instead of UTF-8.
        String txt = fetchTextWithCharset(url, "Cp1251");
        if (txt == null || txt.isEmpty())
            return;

        try {
            String region = new JSONObject(txt).getJSONObject(ip).getString(AppConstants.regionValueKey);
            prefs.edit().putString(AppConstants.adRegionKey, region).apply();
            prefs.edit().putString(AppConstants.dbRegionKey, region).apply();
        } catch (Exception e) {
            prefs.edit().putString(AppConstants.adRegionKey, ip).apply();

            //save "other" if nothing is stored yet
            String storedRegion = prefs.getString(AppConstants.dbRegionKey, "");
            if (storedRegion == null || storedRegion.isEmpty() || storedRegion.equals(AppConstants.otherLabel))
                prefs.edit().putString(AppConstants.dbRegionKey, AppConstants.otherLabel).apply();
        }

        // The country-code lookup runs whether or not the region lookup succeeded; an empty body
        // leaves the stored code unchanged.
        url = AppHelper.decrypt(AppConstants.encCcUrl);
        data = fetchText(url);
        if (data != null && !data.isEmpty()) {
            try {
                String cc = new JSONObject(data).getString(AppConstants.ccKey);
                prefs.edit().putString(AppConstants.dbCcKey, cc).apply();
            } catch (Exception e) {
                //save "other" if nothing is stored yet
                String storedCc = prefs.getString(AppConstants.dbCcKey, "");
                if (storedCc == null || storedCc.isEmpty() || storedCc.equals(AppConstants.otherLabel))
                    prefs.edit().putString(AppConstants.dbCcKey, AppConstants.otherLabel).apply();
            }
        }
    }

    public String fetchText(String address) {
        return fetchTextWithCharset(address, "UTF-8");
    }

    /**
     * Returns "" for a non-200 status, a connection error, or a read that fails partway. Lines are
     * joined with no separator, so a body "a\nb" comes back as "ab".
     */
    public String fetchTextWithCharset(String address, String charset) {
        HttpURLConnection conn = null;
        BufferedReader rd = null;
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(address);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return "";
            }
            try {
                rd = new BufferedReader(
                        new InputStreamReader(conn.getInputStream(), charset));
                String line;
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
                rd.close();
            } catch (Exception e) {
                // A body cut off partway is not returned as if whole.
                sb.setLength(0);
                if (rd != null)
                    rd.close();
            }
        } catch (Exception e) {
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        return sb.toString();
    }

    public final void refreshAdCache(String date, String url) {
        // zeroDate is compared against when no load date is stored yet. Otherwise the remote date
        // is checked against the day of the last successful load.
        if (AppHelper.isDateBefore(date, prefs.getString(AppConstants.adLastLoadKey, AppConstants.zeroDate))) {
            return;
        }
        String txt = fetchTextWithCharset(url, "UTF-8");
        if (txt != null && !txt.isEmpty()) {
            prefs.edit().putString(AppConstants.adCacheDataKey, txt).apply();

            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.dateFormatShort, Locale.getDefault());
            // Stamped only after a non-empty body is cached, so an empty or failed fetch is
            // retried next run.
            prefs.edit().putString(AppConstants.adLastLoadKey, sdf.format(new Date())).apply();
        }
    }

    public final void refreshDeletedNumbers(String date, String url) {
        // Same date gate as the ad cache, with its own last-load key.
        if (AppHelper.isDateBefore(date, prefs.getString(AppConstants.delLastLoadKey, AppConstants.zeroDate))) {
            return;
        }
        String nums = fetchTextWithCharset(url, "UTF-8");
        if (nums != null && !nums.isEmpty()) {
            try {
                JSONArray numbers = new JSONObject(nums).getJSONArray(AppConstants.dataColumn);

                for (int i = 0; i < numbers.length(); i++) {
                    String number = numbers.getString(i);

                    Stop stop = new Stop().findByNumber(number);
                    if (stop != null) {
                        // Only type 0 rows are deleted; rows with any other type survive a remote
                        // delete.
                        if (stop.type == 0)
                            try {
                                stop.delete();
                            } catch (Exception ignored) {
                            }
                    }
                }
            } catch (JSONException ignore) {
                // not recorded as loaded, so the list is fetched again next time
                return;
            }
            // A parse error partway leaves deletions already made in place, but the date is not
            // stamped, so the whole list is processed again next run.
            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.dateFormatShort, Locale.getDefault());
            prefs.edit().putString(AppConstants.delLastLoadKey, sdf.format(new Date())).apply();
        }
    }

    public final void refreshUpdatedNumbers(String date, String url) {
        // Same date gate, using updLastLoadKey.
        if (AppHelper.isDateBefore(date, prefs.getString(AppConstants.updLastLoadKey, AppConstants.zeroDate))) {
            return;
        }
        String list = fetchTextWithCharset(url, "UTF-8");
        if (list != null && !list.isEmpty()) {
            try {
                JSONArray jList = new JSONObject(list).getJSONArray(AppConstants.dataColumn);

                for (int i = 0; i < jList.length(); i++) {
                    JSONObject jItem = jList.getJSONObject(i);

                    // Each item needs number, name, category, rating and region. A missing field
                    // throws JSONException, which ends the loop before the date stamp; items
                    // already applied are written again next run.
                    final Stop stop = new Stop().findByNumber(jItem.getString(AppConstants.numberColumn));
                    if (stop != null) {
                        // Existing rows get the remote name, category, rating and region, while
                        // their type is left unchanged.
                        stop.name = jItem.getString(AppConstants.nameColumn);
                        stop.category = jItem.getInt(AppConstants.categoryColumn);
                        stop.rating = jItem.getInt(AppConstants.rateValueKey);
                        stop.region = jItem.getString(AppConstants.regionValueKey);

                        ModelAdapter wrapper = stop.getModelAdapter();
                        // The same model adapter is passed for both adapter arguments.
                        AppHelpers.updateOrInsert(stop, wrapper, wrapper);
                    } else {
                        // Numbers not yet stored are inserted with type 0, the type that
                        // refreshDeletedNumbers is allowed to remove.
                        Stop newStop = new Stop(jItem.getString(AppConstants.nameColumn),
                                jItem.getString(AppConstants.numberColumn),
                                jItem.getInt(AppConstants.categoryColumn),
                                jItem.getInt(AppConstants.rateValueKey),
                                0, jItem.getString(AppConstants.regionValueKey));
                        try {
                            newStop.save();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (JSONException e) {
                // not recorded as loaded, so the list is fetched again next time
                return;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.dateFormatShort, Locale.getDefault());
            prefs.edit().putString(AppConstants.updLastLoadKey, sdf.format(new Date())).apply();
        }
    }

    public final void syncContacts() {
        // Sync runs only when at least one of the two contact-related preferences is on.
        if (!prefs.getBoolean(AppConstants.prefAllNotContact, false)
                && !prefs.getBoolean(AppConstants.prefBlockContact, false))
            return;

        String number, name;

        // Queries every phone row with all columns and no filter or sort.
        Cursor phones = App.appContext.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null);
        if (phones == null){
            return;
        }

        List<ContactEntity> contacts = new ArrayList<>();
        while (phones.moveToNext()) {
            number = phones.getString(phones.getColumnIndex(AppConstants.data1Key));
            name = phones.getString(phones.getColumnIndex(AppConstants.displayNameKey));

            // stripSeparators drops formatting characters and returns null for a null input, so
            // rows without a number are skipped.
            number = PhoneNumberUtils.stripSeparators(number);
            if (number == null)
                continue;

            if (number.startsWith(AppConstants.trunkPrefix))
                number = AppConstants.countryPrefix.concat(number.substring(1));

            contacts.add(new ContactEntity(number, name, true));
        }
        phones.close();

        // cDb0Key stays true while the table is being rebuilt and is cleared only at the very end.
        // It is left true if an exception escapes or when no contacts are found.
        prefs.edit().putBoolean(AppConstants.cDb0Key, true).apply();
        // With no contacts, the existing table is left untouched and the analytics event is logged
        // once, guarded by contactKKey.
        if (contacts.size() == 0) {
            if (!prefs.getBoolean(AppConstants.contactKKey, false)) {
                AppHelper.logAnalyticsEvent(AppConstants.contactKey, AppConstants.contactKKey, AppConstants.contact0Key);
                prefs.edit().putBoolean(AppConstants.contactKKey, true).apply();
            }
            return;
        }

        //cleanup
        ContactDaoImpl contactDao = (ContactDaoImpl) App.instance.database.contactDao();
        contactDao.db.assertNotMainThread();
        FrameworkSQLiteStatement statement = contactDao.deleteAllStatement.acquire();
        contactDao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            contactDao.db.setTransactionSuccessful();
        } catch (Throwable e) {
            contactDao.db.endTransaction();
            contactDao.deleteAllStatement.release(statement);
            throw e;
        }
        contactDao.db.endTransaction();
        // hand the shared statement back
        SharedSQLiteStatement sharedStatement = contactDao.deleteAllStatement;
        // Clears the lock only when the statement is the cached one, which is the effect
        // SharedSQLiteStatement.release has on the success path.
        if (statement == sharedStatement.mStmt) {
            sharedStatement.mLock.set(false);
        }

        // Delete and insert use separate transactions, so the table is empty between them.
        contactDao = (ContactDaoImpl) App.instance.database.contactDao();
        contactDao.db.assertNotMainThread();
        contactDao.db.beginTransaction();
        try {
            contactDao.insertionAdapter.insert(contacts);
            contactDao.db.setTransactionSuccessful();
        } finally {
            contactDao.db.endTransaction();
        }

        prefs.edit().putBoolean(AppConstants.cDb0Key, false).apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before any work is dispatched to onHandleWork.
        prefs = getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
