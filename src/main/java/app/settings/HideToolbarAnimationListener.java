package app.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvofen.apps.briradex.R;

/**
 * Once the hide animation of the {@link com.google.android.material.appbar.AppBarLayout}
 * ends, restores its elevation and switches the status bar to the dark color
 * (API&nbsp;21+).
 */
public class HideToolbarAnimationListener extends AnimatorListenerAdapter {

    public final WebFragment fragment;
    public final AppBarLayout layout;

    public HideToolbarAnimationListener(WebFragment fragment, AppBarLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    /**
     * Runs only when the hide animation ends. It restores the same 14 elevation set in
     * onViewCreated and darkens the status bar.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layout.setElevation(14.0f);

            fragment.setStatusBarColor(R.color.statusBarDark);
        }
    }
}
