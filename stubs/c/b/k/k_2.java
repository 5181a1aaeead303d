// Replacement of AndroidX AppCompat AppCompatActivity (androidx.appcompat.app.AppCompatActivity).
package c.b.k;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

public class k_2 extends FragmentActivity {
    /** The back-press dispatcher; with nothing registered it runs the activity's own back. */
    public final OnBackPressedDispatcher g = new OnBackPressedDispatcher(super::onBackPressed);
    public n delegate;

    /** getDelegate. */
    public m s() {
        if (delegate == null) {
            delegate = new n(this);
        }
        return delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        s();
        super.onCreate(savedInstanceState);
    }

    /** A destroyed activity's delegate leaves the list setDefaultNightMode goes through. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        m.sActiveDelegates.removeIf(ref -> ref.get() == delegate);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        int night = m.nightModeFlags();
        if (night != 0) {
            Configuration override = new Configuration();
            override.uiMode = night | (newBase.getResources().getConfiguration().uiMode
                    & ~Configuration.UI_MODE_NIGHT_MASK);
            applyOverrideConfiguration(override);
        }
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        ((n) s()).h();
    }
}
