// Replacement of AndroidX AppCompat AlertController (androidx.appcompat.app.AlertController).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

public class AlertController {

    /** What an AlertDialog builder has collected before the dialog is made. */
    public static class AlertParams {
        public final Context a;
        public CharSequence mTitle;
        public CharSequence h;
        public boolean o = true;
        public int v;
        public View w;
        public boolean x;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public CharSequence[] mItems;
        public ListAdapter mAdapter;
        public DialogInterface.OnClickListener mOnClickListener;
        public int mCheckedItem = -1;
        public boolean mIsSingleChoice;

        public AlertParams(Context context) {
            a = context;
        }
    }
}
