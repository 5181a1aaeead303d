/*
 * Loads a drawable by resource id through the app-wide context, and holds a phone number
 * formatting watcher created in the constructor. On Lollipop (API 21) and later, ContextCompat
 * resolves the resource. On older versions, VectorDrawableCompat inflates it as a vector drawable
 * using the context's theme.
 */
package app.ui.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.jalvofen.apps.briradex.App;

public class IconLoader {

    public TextWatcher phoneWatcher;

    public IconLoader() {
        phoneWatcher = new PhoneNumberFormattingTextWatcher();
    }

    public final Drawable loadIcon(int resId) {
        Context context = App.appContext;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ContextCompat.getDrawable(context, resId);
        } else {
            return VectorDrawableCompat.create(context.getResources(), resId, context.getTheme());
        }
    }
}
