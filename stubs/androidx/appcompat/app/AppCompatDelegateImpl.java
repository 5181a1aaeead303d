// Replacement of AndroidX AppCompat AppCompatDelegateImpl (androidx.appcompat.app.AppCompatDelegateImpl).
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MenuInflater;
import android.view.Window;

import java.lang.ref.WeakReference;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    /** The host activity. */
    public final Object mHost;
    public final Window mWindow;
    public final Window.Callback mAppCompatWindowCallback;
    public ActionBar mActionBar;
    public MenuInflater mMenuInflater;
    public CharSequence mTitle;

    public AppCompatDelegateImpl(Activity activity) {
        mHost = activity;
        mWindow = activity.getWindow();
        mAppCompatWindowCallback = mWindow.getCallback();
        mTitle = activity.getTitle();
        sActiveDelegates.add(new WeakReference<>(this));
    }

    public void initWindowDecorActionBar() {
        if (mActionBar == null && mHost instanceof Activity && ((Activity) mHost).getActionBar() != null) {
            mActionBar = new WindowDecorActionBar(((Activity) mHost).getActionBar());
        }
    }

    public void invalidateOptionsMenu() {
        if (mActionBar == null || !mActionBar.invalidateOptionsMenu()) {
            ((Activity) mHost).invalidateOptionsMenu();
        }
    }

    @Override
    public boolean applyDayNight() {
        int night = nightModeFlags();
        Activity activity = (Activity) mHost;
        int current = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Following the system gives night 0, so nothing is recreated here; AppCompat recreates
        // when the system's night mode differs from the one shown.
        if (night != 0 && night != current && !activity.isFinishing()) {
            activity.recreate();
            return true;
        }
        return false;
    }
}
