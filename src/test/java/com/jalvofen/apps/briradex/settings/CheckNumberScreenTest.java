/*
 * Exercises the number check screen with and without the pro purchase. Numbers are seeded in the
 * local phone table, the dictionary and two Firestore collections. The test types a number, taps
 * the check button and reads the title, category and region views the screen fills. Without pro
 * the same button starts a purchase instead, and a number posted on the EventBus only brings a
 * toast.
 */
package com.jalvofen.apps.briradex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.briradex.ui.StringPair;
import app.config.AppConstants;
import app.data.call.CallRepository;
import app.data.call.PhoneEntity;
import app.data.call.PhoneDaoImpl;
import app.settings.CheckNumberFragment;
import app.stops.Stop;

@RunWith(RobolectricTestRunner.class)
public class CheckNumberScreenTest {

    /**
     * The result views are read only after ScreenRun.settle has let the lookup started by the tap
     * finish.
     */
    private static void check(CheckNumberFragment screen, String number) throws Exception {
        screen.numberInput.setText(number);
        screen.getView().findViewById(R.id.checkBtn).performClick();
        ScreenRun.settle();
    }

    /**
     * Joins title, category and region with slashes, as in "Local shop/<category 1>/Tver", so one
     * assert checks all three.
     */
    private static String shown(CheckNumberFragment screen) {
        return screen.titleView.getText() + "/" + screen.categoryView.getText() + "/" + screen.regionView.getText();
    }

    /** Without pro the check button starts buying the pro version, and a number sent in is not looked up. */
    @Test
    public void withoutProTheButtonStartsThePurchase() throws Exception {
        ScreenRun run = new ScreenRun();
        run.waitForSkus();
        CheckNumberFragment screen = run.open(R.id.nav_check_number);
        assertEquals(run.activity.getString(R.string.noProD), screen.titleView.getText().toString());

        // Earlier intents are taken away first, so the one read after the tap is the purchase.
        run.lastStarted();
        check(screen, "79001110000");
        PendingIntent buy = run.lastStarted().getParcelableExtra("BUY_INTENT");
        assertEquals(AppConstants.pVersionKey, shadowOf(buy).getSavedIntent().getStringExtra("sku"));

        // A number arriving as a StringPair event must be answered with the noProD toast instead
        // of a lookup.
        EventBus.getDefault().post(new StringPair("79001110000", ""));
        assertEquals(run.activity.getString(R.string.noProD), ShadowToast.getTextOfLatestToast());
    }

    /** With pro bought: the phone table, then the dictionary, then the shared base answer. */
    @Test
    public void withProANumberIsLookedUpLocallyInTheDictionaryThenRemotely() throws Exception {
        ScreenRun run = new ScreenRun(AppConstants.pVersionKey);
        // Each of the three numbers lives in one source only: 79001110000 in the phone table,
        // 79002220000 in the dictionary and 79003330000 in the blockNumbersKey collection. Each
        // check below therefore shows which source answered it.
        new CallRepository().insertPhoneAsync(new PhoneEntity("79001110000", "Local shop", 1, 1, "Tver", 0));
        new Stop("Dictionary bank", "79002220000", 2, 0, 0, "Omsk").save();
        Map<String, Object> remote = new HashMap<>();
        remote.put(AppConstants.numberColumn, "79003330000");
        remote.put(AppConstants.nameColumn, "Remote spam");
        remote.put(AppConstants.categoryColumn, 3);
        remote.put(AppConstants.ratingKey, -1);
        remote.put(AppConstants.regionValueKey, "Kazan");
        // This remote record is marked checked, unlike the one in the next test.
        remote.put(AppConstants.checkedKey, true);
        FirebaseFirestore.getInstance().collection(AppConstants.blockNumbersKey).add(remote);
        CheckNumberFragment screen = run.open(R.id.nav_check_number);
        String[] categories = run.activity.getResources().getStringArray(R.array.category);

        // Two digits are refused, with error_number shown in the field's layout.
        check(screen, "12");
        assertEquals(run.activity.getString(R.string.error_number), screen.numberLayout.errorView.getText().toString());

        // Setting a prefix and then appending a digit fires a text change, after which the first
        // suggestion must be the number stored in the phone table.
        screen.numberInput.setText("79001");
        screen.numberInput.append("1");
        ScreenRun.settle();
        assertEquals("79001110000", screen.numberInput.getAdapter().getItem(0));

        // Importing from the call log must fill the field and run the lookup without a tap on the
        // check button.
        run.importFrom(screen.getView().findViewById(R.id.numberImport), 1, null, "79001110000"); // call log
        assertEquals("79001110000", screen.numberInput.getText().toString());
        assertEquals("Local shop/" + categories[1] + "/Tver", shown(screen));

        check(screen, "79002220000");
        assertEquals("Dictionary bank/" + categories[2] + "/Omsk", shown(screen));

        check(screen, "79003330000");
        assertEquals("Remote spam/" + categories[3] + "/Kazan", shown(screen));
        // The remote rating of -1 must show as the negative rating icon.
        assertEquals(R.drawable.ic_rating_negative, shadowOf(screen.ratingIcon.getDrawable()).getCreatedFromResId());
    }

    /** An unchecked answer is merged from its alternative fields and not kept; an unknown number is not found. */
    @Test
    public void uncheckedRemoteAnswerIsMergedFromItsAlternativeFields() throws Exception {
        ScreenRun run = new ScreenRun(AppConstants.pVersionKey);
        Map<String, Object> remote = new HashMap<>();
        remote.put(AppConstants.numberColumn, "79004440000");
        remote.put(AppConstants.nameColumn, "Pizza");
        // In each field the expected answer is the value that occurs more often across the primary
        // and alternative fields. Category 2 appears twice against the primary 1, and rating -1
        // twice against 1. Pizza counts twice with the primary against one Taxi. Kazan carries a 2
        // against the single Omsk.
        remote.put(AppConstants.altNameKey, "1:Taxi|1:Pizza");
        remote.put(AppConstants.categoryColumn, 1);
        remote.put(AppConstants.altCategoryKey, "2|2");
        remote.put(AppConstants.ratingKey, 1);
        remote.put(AppConstants.altRatingKey, "-1|-1");
        remote.put(AppConstants.regionValueKey, "Omsk");
        remote.put(AppConstants.altRegionKey, "2:Kazan");
        // This record goes to sendNumbers1Key without checkedKey.
        FirebaseFirestore.getInstance().collection(AppConstants.sendNumbers1Key).add(remote);
        CheckNumberFragment screen = run.open(R.id.nav_check_number);

        check(screen, "79004440000");
        assertEquals("Pizza/" + run.activity.getResources().getStringArray(R.array.category)[2] + "/Kazan", shown(screen));
        assertEquals(R.drawable.ic_rating_negative, shadowOf(screen.ratingIcon.getDrawable()).getCreatedFromResId());
        // A found row maps to false and a failed lookup to true, so the assert holds only when
        // observeByNumber finds nothing stored for the number.
        assertTrue(((PhoneDaoImpl) App.instance.database.phoneDao()).observeByNumber("79004440000")
                .map(found -> false).onErrorReturnItem(true).blockingGet());

        // Two seconds of looper time pass before a number that no source holds is checked, which
        // must show number_not_found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        check(screen, "79009990000");
        assertEquals(run.activity.getString(R.string.number_not_found), screen.titleView.getText().toString());
    }
}
