package app.util;

import android.content.DialogInterface;

import com.jalvofen.apps.briradex.MainActivity;

/**
 * The rate prompt's cancel button: the user declined to rate while leaving, so the activity
 * finishes.
 */
public final class RateCancelClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
