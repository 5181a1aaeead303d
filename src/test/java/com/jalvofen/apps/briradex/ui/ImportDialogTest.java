/*
 * Opens the import chooser through AppHelpers.showImportDialog in an activity that has no contacts
 * access. It then follows the first item to the permission dialog and presses its negative button.
 * At each step the shown texts are checked against the app's string resources.
 */
package com.jalvofen.apps.briradex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.jalvofen.apps.briradex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImportDialogTest {

    /** The import list leads, without contacts access, to the permission dialog; Cancel says why. */
    @Test
    public void importFromContactsWithoutPermissionExplainsAndCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelpers.showImportDialog(activity);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        String[] items = activity.getResources().getStringArray(R.array.import_number);
        // The chooser has exactly one row per entry of the import_number array.
        assertEquals(items.length, list.getListView().getAdapter().getCount());
        assertEquals(activity.getString(R.string.dialog_cancel),
                list.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        shadowOf(list).clickOnItem(0);
        // Idling runs any work posted by the item click before the newest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_contactPermission),
                shadowOf(ask).getMessage().toString());
        assertEquals(activity.getString(R.string.dialog_ok),
                ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The dialog is not cancelable, so it can only be left through one of its buttons.
        assertFalse(shadowOf(ask).isCancelable());

        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reason is read back from Robolectric's record of the latest toast.
        assertEquals(activity.getString(R.string.snackbar_contactPermission),
                ShadowToast.getTextOfLatestToast());
    }
}
