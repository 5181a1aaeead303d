/*
 * Shows a dialog listing call times. The single's result is cast to a list of CallEntity and
 * reversed in place. Each call becomes one line: its time padded to ten characters, then its day
 * and month name. Errors are ignored, so no dialog appears.
 */
package app.billing;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;

import com.jalvofen.apps.briradex.R;

import app.data.call.CallEntity;

import io.reactivex.observers.DisposableSingleObserver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class HistoryDialogObserver extends DisposableSingleObserver {
    public final Activity activity;

    public HistoryDialogObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        List<CallEntity> calls = (List<CallEntity>) data;
        DateFormat timeFormat = new SimpleDateFormat("H:mm:ss", Locale.getDefault());
        DateFormat dayFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
        // reverse changes the list that was passed in, not a copy.
        Collections.reverse(calls);
        String message = "";
        for (CallEntity call : calls) {
            // In an English locale, a call at 9:05:07 on 3 March gives "9:05:07" padded with three
            // spaces, then "3 March" and a newline.
            message = message + String.format("%-10s %s", timeFormat.format(call.date), dayFormat.format(call.date) + "\n");
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.MaterialAlertDialogTheme);
        dialog.setMessage(message);
        dialog.setNegativeButton(R.string.dialog_cancel, null);
        dialog.show();
    }

    @Override
    public void onError(Throwable ignore) {
    }
}
