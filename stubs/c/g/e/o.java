// Replacement of AndroidX Core ShareCompat.IntentBuilder (androidx.core.app.ShareCompat.IntentBuilder).
package c.g.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class o {
    public final Context a;
    public final Intent b;
    public CharSequence c;
    public ArrayList<String> d;
    public ArrayList<String> e;
    public ArrayList<String> f;
    public ArrayList<Uri> g;

    public o(Context context, ComponentName caller) {
        a = context;
        b = new Intent(Intent.ACTION_SEND);
        b.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        b.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", caller);
        b.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    }

    /** Appends the values to the array extra already in the intent. */
    public void a(String extra, ArrayList<String> values) {
        String[] old = b.getStringArrayExtra(extra);
        int oldLength = old != null ? old.length : 0;
        String[] result = new String[oldLength + values.size()];
        values.toArray(result);
        if (old != null) {
            System.arraycopy(old, 0, result, values.size(), oldLength);
        }
        b.putExtra(extra, result);
    }
}
