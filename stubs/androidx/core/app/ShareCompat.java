// Replacement of AndroidX Core ShareCompat with its IntentBuilder (androidx.core.app.ShareCompat.IntentBuilder).
package androidx.core.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class ShareCompat {
    public static class IntentBuilder {
        public final Context mContext;
        public final Intent mIntent;
        public CharSequence mChooserTitle;
        public ArrayList<String> mToAddresses;
        public ArrayList<String> mCcAddresses;
        public ArrayList<String> mBccAddresses;
        public ArrayList<Uri> mStreams;

        public IntentBuilder(Context context, ComponentName caller) {
            mContext = context;
            mIntent = new Intent(Intent.ACTION_SEND);
            mIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
            mIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", caller);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }

        /** Appends the values to the array extra already in the intent. */
        public void combineArrayExtra(String extra, ArrayList<String> values) {
            String[] old = mIntent.getStringArrayExtra(extra);
            int oldLength = old != null ? old.length : 0;
            String[] result = new String[oldLength + values.size()];
            values.toArray(result);
            if (old != null) {
                System.arraycopy(old, 0, result, values.size(), oldLength);
            }
            mIntent.putExtra(extra, result);
        }
    }
}
