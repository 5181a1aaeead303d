// Replacement of AndroidX AppCompat AppCompatDelegateImpl (androidx.appcompat.app.AppCompatDelegateImpl).
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MenuInflater;
import android.view.Window;

import java.lang.ref.WeakReference;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    /** The host activity. */
    public final Object f;
    public final Window h;
    public final Window.Callback i;
    public ActionBar k;
    public MenuInflater l;
    public CharSequence m_2;

    public AppCompatDelegateImpl(Activity activity) {
        f = activity;
        h = activity.getWindow();
        i = h.getCallback();
        m_2 = activity.getTitle();
        sActiveDelegates.add(new WeakReference<>(this));
    }

    public void initWindowDecorActionBar() {
        if (k == null && f instanceof Activity && ((Activity) f).getActionBar() != null) {
            k = new WindowDecorActionBar(((Activity) f).getActionBar());
        }
    }

    public void invalidateOptionsMenu() {
        if (k == null || !k.invalidateOptionsMenu()) {
            ((Activity) f).invalidateOptionsMenu();
        }
    }

    @Override
    public boolean applyDayNight() {
        int night = nightModeFlags();
        Activity activity = (Activity) f;
        int current = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (night != 0 && night != current && !activity.isFinishing()) {
            activity.recreate();
            return true;
        }
        return false;
    }
}
