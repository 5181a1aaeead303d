// Replacement of AndroidX AppCompat AppCompatActivity (androidx.appcompat.app.AppCompatActivity).
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /** The back-press dispatcher; with nothing registered it runs the activity's own back. */
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(super::onBackPressed);
    public AppCompatDelegateImpl delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate here only creates the delegate; AppCompat's onCreate also has the delegate
        // install its view factory and run its own onCreate before the platform one.
        getDelegate();
        super.onCreate(savedInstanceState);
    }

    /** A destroyed activity's delegate leaves the list setDefaultNightMode goes through. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppCompatDelegate.sActiveDelegates.removeIf(ref -> ref.get() == delegate);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        int night = AppCompatDelegate.nightModeFlags();
        if (night != 0) {
            Configuration override = new Configuration();
            override.uiMode = night | (newBase.getResources().getConfiguration().uiMode
                    & ~Configuration.UI_MODE_NIGHT_MASK);
            applyOverrideConfiguration(override);
        }
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        ((AppCompatDelegateImpl) getDelegate()).invalidateOptionsMenu();
    }
}
