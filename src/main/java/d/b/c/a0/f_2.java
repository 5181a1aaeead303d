package d.b.c.a0;

import android.content.DialogInterface;

import com.jalvofen.apps.briradex.MainActivity;

/**
 * The rate prompt's cancel button: the user declined to rate while leaving, so the activity
 * finishes.
 */
public final class f_2 implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public f_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
