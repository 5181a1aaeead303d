/*
 * Static helpers that screens and services call through a shared application context: they compose
 * support email, look up numbers in the contacts and call log, place calls, open links, manage the
 * soft keyboard and decide when to show a rate prompt. Contacts and call-log lookups rewrite a
 * leading digitEight to phonePrefixSeven so that numbers compare in one form. Most helpers that
 * keep state read and write one SharedPreferences file named by packageId. That file holds the
 * rate-prompt counters, alert flags keyed by purchase ids, rotation state for promotional entries
 * and a cached country code. Other helpers check required permissions and notification-listener
 * access, log analytics events and decrypt AES-GCM strings with a key built from a hex constant.
 */
package app.briradex.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ShareCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.R;
import com.jalvofen.apps.briradex.call.NL;

import static app.config.AppConstants.*;
import app.stops.Entry;
import app.stops.CallLogEntry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and no instance state, so every helper can be called without creating
 * an object.
 */
public class AppHelper {
    /**
     * Builds a mailto URI whose subject is the app name with the version and whose body is the
     * device info, both encoded with Uri.encode. It opens the URI with ACTION_SENDTO so that only
     * mail apps answer; if no activity resolves it, the catch block fills a ShareCompat builder's
     * fields directly and shows a chooser instead.
     */
    public static void composeFeedbackEmail (Activity activity, String email) {
        String uriText = "mailto:"+email+"?"+
                "subject="+Uri.encode(activity.getString(R.string.app_name)+
                " v.2.3.2")+"&"+
                "body="+Uri.encode("\n\n--\n"+
                getDeviceInfo()+"\n--");
        Uri uri = Uri.parse(uriText);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            ComponentName cn = activity.getComponentName();
            ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(activity, cn);
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            builder.mIntent.setType("message/rfc822");
            if(builder.mToAddresses==null) builder.mToAddresses = new ArrayList<>();
            builder.mToAddresses.add(email);
            String subject = activity.getString(R.string.app_name)+
                    " v.2.3.2";
            builder.mIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            String msgBody = "\n\n--\n"+ getDeviceInfo();
            builder.mIntent.putExtra(Intent.EXTRA_TEXT, (CharSequence) msgBody);
            builder.mChooserTitle = activity.getString(R.string.support_email);
            Context context = builder.mContext;
            // Moves the collected address lists into EXTRA_EMAIL, EXTRA_CC and EXTRA_BCC and nulls
            // them, so the same addresses are not merged into the intent a second time.
            if(builder.mToAddresses!=null){
                builder.combineArrayExtra(Intent.EXTRA_EMAIL, builder.mToAddresses);
                builder.mToAddresses = null;
            }
            if(builder.mCcAddresses!=null){
                builder.combineArrayExtra(Intent.EXTRA_CC, builder.mCcAddresses);
                builder.mCcAddresses = null;
            }
            if(builder.mBccAddresses!=null){
                builder.combineArrayExtra(Intent.EXTRA_BCC, builder.mBccAddresses);
                builder.mBccAddresses = null;
            }
            // Chooses between ACTION_SEND and ACTION_SEND_MULTIPLE by how many streams are
            // attached: one or none gives ACTION_SEND with a single EXTRA_STREAM or none, and more
            // than one gives ACTION_SEND_MULTIPLE with the full list.
            boolean needsGetContentAction = builder.mStreams!=null && builder.mStreams.size()>1;
            boolean isSendMultipleIntentAction = Intent.ACTION_SEND_MULTIPLE.equals(builder.mIntent.getAction());
            if (!needsGetContentAction && isSendMultipleIntentAction) {
                builder.mIntent.setAction(Intent.ACTION_SEND);
                if (builder.mStreams!=null && !builder.mStreams.isEmpty())
                    builder.mIntent.putExtra(Intent.EXTRA_STREAM, builder.mStreams.get(0));
                else
                    builder.mIntent.removeExtra(Intent.EXTRA_STREAM);
                builder.mStreams = null;
            }
            if(needsGetContentAction && !isSendMultipleIntentAction){
                builder.mIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                if(builder.mStreams!=null && !builder.mStreams.isEmpty())
                    builder.mIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, builder.mStreams);
                else
                    builder.mIntent.removeExtra(Intent.EXTRA_STREAM);
            }
            // The chooser is titled with the support_email string and started from the builder's
            // context.
            context.startActivity(Intent.createChooser(builder.mIntent, builder.mChooserTitle));
        }
    }
    /**
     * Walks every phone row of the contacts provider in order, strips separators such as spaces
     * and dashes, and returns true at the first exact string match. A null cursor or any
     * exception, including a missing contacts permission, gives false.
     */
    public static boolean  isInContacts (String number) {
        try {
            Cursor cursor = App.appContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (cursor == null) return false;
            while (cursor.moveToNext()) {
                String contactNumber = PhoneNumberUtils.stripSeparators(cursor.getString(cursor.getColumnIndex(data1Key)));
                if (contactNumber == null) continue;
                // Numbers starting with digitEight are rewritten to start with phonePrefixSeven,
                // and matching is exact string equality, so number must already be in that form.
                if (contactNumber.startsWith(digitEight)) contactNumber = phonePrefixSeven + contactNumber.substring(1);
                if (contactNumber.equals(number)) {
                    cursor.close();
                    return true;
                }
            }
            cursor.close();
        }
        catch (Exception e) {}

        return false;
    }
    /**
     * Reads the whole call log through CallLog.Calls.CONTENT_URI and, if that query throws,
     * through the callLogUri string. It returns null when neither query gives a cursor and an
     * empty list when the log has no rows.
     */
    public static ArrayList<CallLogEntry>  getCallLog () {
        Cursor cursor;
        ArrayList<CallLogEntry> calls;
        try {
            cursor = App.appContext.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    null, null, null, null);
        } catch (Exception e) {
            try {
                cursor = App.appContext.getContentResolver().query(Uri.parse(callLogUri),
                        null, null, null, null);
            } catch (Exception ee) {
                // Without call-log access the caller (showCallLogPicker) asks for it.
                if (ee instanceof SecurityException) throw ee;
                cursor = null;
            }
        }
        if (cursor == null) return null;
        calls = new ArrayList<>();
        while (cursor.moveToNext()) {
            String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            if (number == null) continue;
            // Applies the same prefix rewrite as isInContacts, so numbers from both sources
            // compare in one form; rows without a number were skipped just above.
            if (number.startsWith(digitEight)) number = phonePrefixSeven + number.substring(1);
            // Each row becomes a CallLogEntry of number, call time in epoch milliseconds, call
            // type and duration, in the provider's default order.
            calls.add(new CallLogEntry(number, cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)),
                    cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE)),
                    cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION))));
        }
        cursor.close();
        return calls;
    }
    /**
     * Counts each call as a launch and records the first-launch time once. It returns true when at
     * least 7 launches are counted and daysUntilPrompt days have passed since the first launch.
     * Each true result widens the gap, always measured from the first launch: 3, then 10, 30, 60,
     * 90 days. Example: launch 7 on day 4 gives 4 ≥ 3, stores 10 and returns true; launch 8 on day
     * 5 gives 5 < 10, so false. Once dontShowAgainKey is set, the method stops counting and always
     * returns false.
     */
    public static boolean shouldShowRatePrompt () {
        SharedPreferences prefs = App.appContext.getSharedPreferences(packageId, Context.MODE_PRIVATE);

        if (prefs.getBoolean(dontShowAgainKey, false)) return false;

        long launchCount = prefs.getLong(launchCountKey, 0) + 1;
        prefs.edit().putLong(launchCountKey, launchCount).apply();

        long dateFirstLaunch = prefs.getLong(dateFirstLaunchKey, 0);
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            prefs.edit().putLong(dateFirstLaunchKey, dateFirstLaunch).apply();
        }

        int daysUntilPrompt = prefs.getInt(daysUntilPromptKey, 3);

        if (launchCount >= 7) {
            // The L on 1000L makes the last multiplication long, so 30 days, which is
            // 2,592,000,000 ms, does not wrap an int.
            if (System.currentTimeMillis() >= dateFirstLaunch +
                    (daysUntilPrompt * 24 * 60 * 60 * 1000L)) {
                if (daysUntilPrompt == 3)
                    prefs.edit().putInt(daysUntilPromptKey, 10).apply();
                else if (daysUntilPrompt == 10)
                    prefs.edit().putInt(daysUntilPromptKey, 30).apply();
                else if (daysUntilPrompt % 30 == 0)
                    prefs.edit().putInt(daysUntilPromptKey, daysUntilPrompt + 30).apply();
                return true;
            }
        }

        return false;
    }
    /**
     * Ignores a null view and asks for the keyboard with SHOW_IMPLICIT; any exception, for example
     * a missing service, is swallowed.
     */
    public static void showKeyboard (View view) {
        if (view == null) return;
        try {
            InputMethodManager manager = (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        catch (Exception e) {}
    }
    public static void hideKeyboard (View focusedView) {
        if (focusedView == null) return;
        try {
            InputMethodManager manager = (InputMethodManager) focusedView
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Returns early when the input method reports no active input, so there is nothing to
            // hide; otherwise it hides by the view's window token.
            if (!manager.isActive()) return;
            manager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
        catch (Exception e) {}
    }
    public static void sendFeedback (Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(packageId, Context.MODE_PRIVATE);
        // Uses the support address stored under pSupportM, falling back to developerEmail when
        // none is stored.
        String supportEmail = prefs.getString(pSupportM, developerEmail);
        AppHelper.composeFeedbackEmail(activity, supportEmail);
    }
    /**
     * Gives a single line such as "Maker [Model] SDK: 30 (11) v. 2.3.2 (115)", with the version
     * name and code fixed in the string.
     */
    public static String getDeviceInfo () {
        return (Build.MANUFACTURER+" ["+Build.MODEL+"]"+
                " SDK: "+android.os.Build.VERSION.SDK_INT+" ("+Build.VERSION.RELEASE+")"+
                " v. "+"2.3.2"+" ("+115+")");
    }
    /**
     * From Android O (API 26) up it asks for four permissions, and before that only
     * callPhonePermission; refreshPermissions checks exactly this list.
     */
    public static String[] getRequiredPermissions () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            return new String[] {callPhonePermission, readPhoneStatePermission,
                    readCallLogPermission, answerPhoneCallsPermission};
        return new String[] {callPhonePermission};
    }
    /**
     * Sends one event to Firebase Analytics with a single string parameter under key.
     */
    public static void logAnalyticsEvent (String eventName, String key, String value) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.appContext);
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        firebaseAnalytics.logEvent(eventName, bundle);
    }
    /**
     * Parses both texts as dd.MM.yy and returns true only when the first date is strictly earlier
     * than the second. Equal dates, or either text failing to parse, give false; for example, day
     * 1 against day 5 of the same month gives true, and day 5 against day 5 gives false.
     */
    public static boolean isDateBefore (String textDate, String textEarlierDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
        boolean before;
        try {
            Date date1 = sdf.parse(textDate);
            Date date2 = sdf.parse(textEarlierDate);
            before = date1.before(date2);
        } catch (ParseException e) {
            before = false;
        }
        return before;
    }
    public static boolean  hasAnyAlertFlag (SharedPreferences prefs) {

        // A key that was never written reads as false, so a fresh install reports no flags.
        return (prefs.getBoolean(proOneSku, false) ||
                prefs.getBoolean(pVersionKey, false) ||
                prefs.getBoolean(pDaKey, false) ||
                prefs.getBoolean(pVkKey, false) ||
                prefs.getBoolean(pP1Key, false) ||
                prefs.getBoolean(pP2Key, false) ||
                prefs.getBoolean(pP3Key, false));
    }
    /**
     * Resets all seven flags; each flag is written through its own editor and apply call.
     */
    public static void  clearAlertFlags (SharedPreferences prefs) {
        prefs.edit().putBoolean(proOneSku, false).apply();
        prefs.edit().putBoolean(pVersionKey, false).apply();
        prefs.edit().putBoolean(pDaKey, false).apply();
        prefs.edit().putBoolean(pVkKey, false).apply();
        prefs.edit().putBoolean(pP1Key, false).apply();
        prefs.edit().putBoolean(pP2Key, false).apply();
        prefs.edit().putBoolean(pP3Key, false).apply();
    }
    /**
     * Sets only the flag whose key equals skuId, so the preference keys double as purchase ids.
     * Any other id, null included, changes nothing.
     */
    public static void  setAlertFlag (String skuId) {
        SharedPreferences prefs = App.appContext.getSharedPreferences(packageId, Context.MODE_PRIVATE);
        if (TextUtils.equals(proOneSku, skuId)) {
            prefs.edit().putBoolean(proOneSku, true).apply();
        } else if (TextUtils.equals(pVersionKey, skuId)) {
            prefs.edit().putBoolean(pVersionKey, true).apply();
        } else if (TextUtils.equals(pDaKey, skuId)) {
            prefs.edit().putBoolean(pDaKey, true).apply();
        } else if (TextUtils.equals(pVkKey, skuId)) {
            prefs.edit().putBoolean(pVkKey, true).apply();
        } else if (TextUtils.equals(pP1Key, skuId)) {
            prefs.edit().putBoolean(pP1Key, true).apply();
        } else if (TextUtils.equals(pP2Key, skuId)) {
            prefs.edit().putBoolean(pP2Key, true).apply();
        } else if (TextUtils.equals(pP3Key, skuId)) {
            prefs.edit().putBoolean(pP3Key, true).apply();
        }
    }
    public static void  openUrl (String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity; with no app to view the URL, a
            // toast is shown instead.
            App.appContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(App.appContext, App.appContext.getString(R.string.browser_not_found),
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Collects entries from the dataKey array and from an optional array keyed by the stored ad
     * region, keeping only those whose date lies after today. A JSON error or a missing field
     * returns null; so does an empty result, after which the cache and the last date are reset.
     * With next true it advances the stored index by one and wraps it; with next false it returns
     * the entry at the stored index.
     */
    public static Entry pickEntry (String json, boolean next) {
        SharedPreferences prefs = App.appContext.getSharedPreferences(packageId, Context.MODE_PRIVATE);
        ArrayList<Entry> entries = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray entriesAll = jsonObject.getJSONArray(dataKey);
            JSONArray regionEntries = jsonObject
                    .optJSONArray(prefs.getString(adRegionKey, ""));
            for (int i=0; i<entriesAll.length(); i++) {
                JSONObject item = entriesAll.getJSONObject(i);
                Entry entry = new Entry (
                        item.getString(titleKey),
                        item.getString(phoneKey),
                        item.getString(emailKey),
                        item.getString(webKey),
                        item.getString(bannerKey),
                        item.getString(dateKey),
                        item.getBoolean(pvKey)
                );
                // Today is formatted with dateFormatShort and passed as the first argument, so an
                // entry is kept only when its date is strictly after today.
                if (isDateBefore(new SimpleDateFormat(dateFormatShort,
                        Locale.getDefault()).format(new Date()), item.getString(dateKey))) {
                    entries.add(entry);
                }
            }
            if (regionEntries != null) {
                for (int i=0; i<regionEntries.length(); i++) {
                    JSONObject item = regionEntries.getJSONObject(i);
                    Entry entry = new Entry (
                            item.getString(titleKey),
                            item.getString(phoneKey),
                            item.getString(emailKey),
                            item.getString(webKey),
                            item.getString(bannerKey),
                            item.getString(dateKey),
                            item.getBoolean(pvKey)
                    );
                    if (isDateBefore(new SimpleDateFormat(dateFormatShort,
                            Locale.getDefault()).format(new Date()), item.getString(dateKey))) {
                        entries.add(entry);
                    }
                }
            }
        } catch (JSONException e) {
            return null;
        }
        // Because the same filter already ran above, notExpired normally equals entries.size().
        // The loop also raises adLastDateKey to the latest entry date, starting from zeroDate when
        // nothing is stored.
        int notExpired = 0;
        for (Entry entry : entries) {
            if (isDateBefore(new SimpleDateFormat(dateFormatShort,
                    Locale.getDefault()).format(new Date()), entry.date)) {
                notExpired += 1;
                if (isDateBefore(prefs.getString(adLastDateKey, zeroDate), entry.date)) {
                    prefs.edit().putString(adLastDateKey, entry.date).apply();
                }
            }
        }
        if (notExpired==0) {
            prefs.edit().putString(adCacheDataKey, "").apply();
            prefs.edit().putString(adLastDateKey, zeroDate).apply();
            return null;
        }
        if (next) {
            // With no stored index, the default is a random value from -1 to notExpired-2, so
            // after the +1 the first entry shown is random. Example: notExpired 4 gives
            // Math.random()*4 in [0,4), cast to 0 to 3, minus 1 gives -1 to 2, and the +1 gives 0
            // to 3.
            int lastShownId = prefs.getInt(adLastIdKey, (int)(Math.random()*((double)notExpired))-1);
            lastShownId += 1;
            // An index past the end wraps; for example, a stored 3 with 4 entries becomes 4 and
            // then 0.
            if (lastShownId>=entries.size()) lastShownId = 0;
            prefs.edit().putInt(adLastIdKey, lastShownId).apply();
            return entries.get(lastShownId);
        } else {
            // The entry last shown; with no stored index a random one, and an index past a list
            // that has shrunk since wraps to 0 as above.
            int lastShownId = prefs.getInt(adLastIdKey, (int)(Math.random()*((double)notExpired)));
            if (lastShownId>=entries.size()) lastShownId = 0;
            return entries.get(lastShownId);
        }
    }
    /**
     * Reads the secure setting listing the enabled notification listeners and checks whether the
     * flattened component name of NL appears in it as a substring.
     */
    public static boolean  isNotificationListenerEnabled () {
        ComponentName cn = new ComponentName(App.appContext, NL.class);
        String flat = Settings.Secure.getString(App.appContext.getContentResolver(), enabledListenersKey);
        return flat != null && flat.contains( cn.flattenToString() );
    }
    /**
     * Re-checks the permissions of getRequiredPermissions, e.g. after a visit to the system
     * settings; true when all of them are granted.
     */
    public static boolean  refreshPermissions () {
        for (String permission : getRequiredPermissions()) {
            if (App.appContext.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
    /**
     * Posts the delete to mainHandler to run 1000 ms later and removes only rows whose NUMBER
     * column equals number exactly. SecurityException and IllegalArgumentException are swallowed,
     * so the caller never learns whether anything was removed.
     */
    public static void  deleteCallLogEntries (Context context, String number) {
        App.mainHandler.postDelayed(() -> {
            try {
                context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "NUMBER" + "=?",
                        new String[] {number});
            } catch (SecurityException e) {
            } catch (IllegalArgumentException e) {
            }
        }, 1000);
    }
    /**
     * ACTION_CALL places the call at once; without the call permission it throws
     * SecurityException, and ACTION_DIAL then opens the dialer with the number filled in.
     */
    public static void  call (String number) {
        try {
            App.appContext.startActivity(new Intent(Intent.ACTION_CALL,
                    Uri.parse(telScheme+number)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (SecurityException e) {
            App.appContext.startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse(telScheme+number)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
    /**
     * Turns the hex key into bytes, each pair of hex characters making one byte: "a3" gives
     * (10<<4)+3 = 163, stored as -93. It then Base64-decodes the input and decrypts it with
     * AES-GCM. Any failure, such as bad Base64, input shorter than the IV, a wrong key length or a
     * tag mismatch, returns the input unchanged.
     */
    public static String  decrypt (String sCiphered) {
        try {
            String sKeyHex = cipherKeyHex;
            int len = sKeyHex.length();
            byte[] bKey = new byte[len/2];
            for (int i=0; i<len; i=i+2) {
                bKey[i/2] = (byte) ((Character.digit(sKeyHex.charAt(i), 16) << 4) +
                        Character.digit(sKeyHex.charAt(i+1), 16));
            }
            byte[] bCiphered = Base64.decode(sCiphered, 0);
            Cipher cipher = Cipher.getInstance(aesGcmTransform);
            SecretKeySpec secKey = new SecretKeySpec(bKey, aesAlgorithm);
            // the first 12 bytes carry the IV, the rest is the ciphertext
            byte[] iv = java.util.Arrays.copyOfRange(bCiphered, 0, 12);
            cipher.init(
                    Cipher.DECRYPT_MODE,
                    secKey,
                    new IvParameterSpec(iv),
                    new SecureRandom()
            );
            byte[] bData = java.util.Arrays.copyOfRange(bCiphered, 12, bCiphered.length);
            byte[] bPlain = cipher.doFinal(bData);
            // new String uses the platform default charset, which is UTF-8 on Android.
            return new String(bPlain);
        } catch(Exception e) {
            return sCiphered;
        }
    }
    /**
     * Returns the cached country code when one is stored. Otherwise it maps ISO codes to dial
     * codes from the countriesFileName asset and looks up the SIM's country ISO, upper-cased. A
     * match gives plusSign followed by the dial code; otherwise the country_code string is used.
     * The result is cached either way, so later calls skip the lookup.
     */
    public static String  getCountryCode () {
        SharedPreferences prefs;
        HashMap<String,String> codeByIso = new HashMap<>();
        String dialCode, line;
        String isoCode;
        String countryCode;
        prefs = App.appContext.getSharedPreferences(packageId, Context.MODE_PRIVATE);
        String cc = prefs.getString(countryCodeKey, "");
        // Since cc is non-empty here, the second read returns the same value and its default is
        // never used.
        if (!cc.isEmpty()) return prefs.getString(countryCodeKey, App.appContext.getString(R.string.country_code));
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(App.appContext.getResources().getAssets()
                            .open(countriesFileName)));
            line = reader.readLine();
            // each line is "<country code>;<ISO code>"
            while (line != null) {
                String[] pair = line.split(";");
                // A repeated ISO code overwrites the earlier one. A line without a semicolon
                // throws ArrayIndexOutOfBoundsException, which the catch below absorbs, leaving
                // the map with only the pairs read before it.
                codeByIso.put(pair[1], pair[0]);
                line = reader.readLine();
            }
            reader.close();
        } catch (Exception e) {
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) App.appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // Without a SIM the ISO is usually empty, and an empty ISO finds no dial code
                // unless the file maps one, so the resource default is used.
                isoCode = telephonyManager.getSimCountryIso().toUpperCase();
            } else
                isoCode = null;
        } catch (Exception ex) {
            isoCode = null;
        }
        countryCode = App.appContext.getString(R.string.country_code);
        if (isoCode != null) {
            dialCode = codeByIso.get(isoCode);
            if (dialCode != null) countryCode = plusSign + dialCode;
        }
        prefs.edit().putString(countryCodeKey, countryCode).apply();
        return countryCode;
    }

    /**
     * Hex string of the AES key used by decrypt, joined from two parts. Its length must be even,
     * and its byte count must be a valid AES key size of 16, 24 or 32, or decrypt returns its
     * input unchanged.
     */
    public static final String cipherKeyHex = "834"+cipherBlob0;
}
