package app.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Once the show animation ends, re‑applies the app bar elevation (API&nbsp;21+)
 * without recolouring the status bar.
 */
public class ShowToolbarAnimationListener extends AnimatorListenerAdapter {

    public final AppBarLayout layout;

    public ShowToolbarAnimationListener(WebFragment fragment, AppBarLayout layout) {
        this.layout = layout;
    }

    /**
     * Only the elevation is restored here. The status bar was already recolored when the show
     * animation began.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layout.setElevation(14.0f);
        }
    }
}
