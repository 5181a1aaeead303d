/*
 * Tests the screen that reports a phone number to a shared collection in the Firestore test
 * instance. The first test opens it prefilled through showSendNumber and fills in category, rating
 * and note. It sends, checks the toast and the stored document, accepts the follow-up dialog to
 * save into the local phone table, and then imports a contact to refill the inputs. The second
 * test seeds an existing document, then checks that a short number is refused and that a repeat
 * report from this device merges only once. Helpers type and send, read the collection back, and
 * pick document fields in a fixed order for list comparison.
 */
package com.jalvofen.apps.briradex.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.firebase.firestore.FirebaseFirestore;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.config.AppConstants;
import app.data.call.PhoneDaoImpl;
import app.settings.SendNumberFragment;
import app.stops.Stop;
import app.ui.binding.DetailBinding;

@RunWith(RobolectricTestRunner.class)
public class SendNumberScreenTest {

    private static void send(SendNumberFragment screen, String number) throws Exception {
        screen.numberInput.setText(number);
        // Settling after setText lets work posted by the input run before send is pressed.
        ScreenRun.settle();
        screen.getView().findViewById(R.id.sendBtn).performClick();
        ScreenRun.settle();
    }

    private static Map<String, Map<String, Object>> shared() throws Exception {
        // An empty condition map is passed, and the tests use the result as every document in the
        // collection.
        return FirebaseFirestore.getInstance().query(AppConstants.sendNumbers1Key, new HashMap<>());
    }

    private static Object[] fields(Map<String, Object> doc, String... keys) {
        Object[] values = new Object[keys.length];
        // A missing key leaves null in its slot, so the list comparison shows which field was
        // absent.
        for (int i = 0; i < keys.length; i++) values[i] = doc.get(keys[i]);
        return values;
    }

    /** Prefilled from showSendNumber, the report goes to the shared base and, confirmed, into the phone table; a contact import refills it. */
    @Test
    public void reportedNumberGoesToTheSharedBaseAndTheLocalTable() throws Exception {
        ScreenRun run = new ScreenRun();
        // A saved stop named Taxi becomes the first suggestion in the name field's adapter, as
        // asserted below.
        new Stop("Taxi", "79008880000", 0, 1, 0, "Omsk").save();
        run.activity.showSendNumber("79005550000", "Pizza");
        ScreenRun.settle();
        SendNumberFragment screen = run.shown();
        assertEquals("79005550000", screen.numberInput.getText().toString());
        assertEquals("Pizza", screen.nameInput.getText().toString());
        assertEquals("Taxi", screen.nameInput.getAdapter().getItem(0));

        // The screen's data binding is read from the root view's tag to reach the icons inside
        // included layouts.
        DetailBinding binding = (DetailBinding) screen.getView().getTag(androidx.databinding.library.R.id.dataBinding);
        screen.categorySpinner.setSelection(2);
        binding.mboundView6.negativeIcon.performClick();
        binding.noteInput.setText("calls at night");
        ScreenRun.settle();
        send(screen, "79005550000");
        assertEquals(run.activity.getString(R.string.phone_send), ShadowToast.getTextOfLatestToast());
        Map<String, Object> doc = shared().values().iterator().next();
        // Numbers come back as Long. Category 2 comes from spinner position 2, rating -1 from the
        // negative icon, and count 1 because this is the number's first report.
        assertEquals(Arrays.asList("79005550000", "Pizza", 2L, -1L, "calls at night", 1L), Arrays.asList(fields(doc,
                AppConstants.numberColumn, AppConstants.nameColumn, AppConstants.categoryColumn,
                AppConstants.ratingValueKey, AppConstants.commentKey, AppConstants.countKey)));

        // After a successful send the screen asks about the local base; the positive button writes
        // the entry to the phone table.
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(run.activity.getString(R.string.add_to_local_base), shadowOf(add).getMessage().toString());
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenRun.settle();
        PhoneDaoImpl phones = (PhoneDaoImpl) App.instance.database.phoneDao();
        assertEquals("Pizza", phones.observeByNumber("79005550000").blockingGet().title);

        // Item 0 takes the contacts path, and the picked row replaces both the number and the
        // name.
        run.importFrom(binding.mboundView5.importIcon, 0, "Kiosk", "79006660000"); // contacts
        assertEquals("79006660000", screen.numberInput.getText().toString());
        assertEquals("Kiosk", screen.nameInput.getText().toString());
    }

    /** Too short is refused; a number in the shared base is merged and counted up, once per number from this device. */
    @Test
    public void reportMergesIntoTheExistingDocumentOncePerNumber() throws Exception {
        ScreenRun run = new ScreenRun();
        Map<String, Object> earlier = new HashMap<>();
        earlier.put(AppConstants.numberColumn, "79007770000");
        earlier.put(AppConstants.nameColumn, "Pizza");
        earlier.put(AppConstants.categoryColumn, 1);
        earlier.put(AppConstants.countKey, 1);
        // The document is seeded before the screen opens, so the report below finds the number
        // already shared.
        FirebaseFirestore.getInstance().collection(AppConstants.sendNumbers1Key).add(earlier);
        SendNumberFragment screen = run.open(R.id.nav_send_number);

        // Five digits give the error text under the number field instead of a send.
        send(screen, "79007");
        assertEquals(run.activity.getString(R.string.error_number), screen.numberLayout.errorView.getText().toString());

        screen.nameInput.setText("Pizza Bar");
        send(screen, "79007770000");
        screen.nameInput.setText("Other name");
        // A second report of the same number from this device must not change the document.
        send(screen, "79007770000");
        assertEquals(1, shared().size());
        Map<String, Object> doc = shared().values().iterator().next();
        // The original name stays, the first different name is stored under altNameKey as "1:Pizza
        // Bar", and count rises from 1 to 2. "Other name" appears nowhere, which proves the second
        // send was ignored.
        assertEquals(Arrays.asList("Pizza", "1:Pizza Bar", "0", "0", 2L), Arrays.asList(fields(doc, AppConstants.nameColumn,
                AppConstants.altNameKey, AppConstants.altCategoryKey, AppConstants.altRatingKey, AppConstants.countKey)));
    }
}
