package app.util;

import android.app.Activity;
import android.content.DialogInterface;

import app.briradex.ui.AppHelper;

/**
 * The FAQ dialog's "support" button: opens a feedback e-mail to the support address.
 */
public final class SupportClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public SupportClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppHelper.sendFeedback(activity);
    }
}
