// Replacement of AndroidX AppCompat ActionBarDrawerToggle (androidx.appcompat.app.ActionBarDrawerToggle).
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/** Ties a Toolbar's navigation button to a DrawerLayout. */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** How the toggle reaches the navigation button. */
    public interface Delegate {
        void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);

        boolean isNavigationVisible();

        void setActionBarDescription(int contentDescRes);
    }

    public final Delegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public DrawerArrowDrawable mSlider;
    public boolean mDrawerIndicatorEnabled = true;
    /** Description shown while the drawer is closed ("open drawer"). */
    public final int mOpenDrawerContentDescRes;
    /** Description shown while the drawer is open ("close drawer"). */
    public final int mCloseDrawerContentDescRes;
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
               int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        mActivityImpl = new Delegate() {
            @Override
            public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
                toolbar.setNavigationIcon(upDrawable);
                setActionBarDescription(contentDescRes);
            }

            @Override
            public boolean isNavigationVisible() {
                return true;
            }

            @Override
            public void setActionBarDescription(int contentDescRes) {
                if (contentDescRes == 0) {
                    toolbar.setNavigationContentDescription(null);
                } else {
                    toolbar.setNavigationContentDescription(contentDescRes);
                }
            }
        };
        toolbar.setNavigationOnClickListener(v -> {
            if (mDrawerIndicatorEnabled) {
                toggle();
            }
        });
        mDrawerLayout = drawerLayout;
        mOpenDrawerContentDescRes = openDrawerContentDescRes;
        mCloseDrawerContentDescRes = closeDrawerContentDescRes;
        mSlider = new DrawerArrowDrawable(toolbar.getContext());
    }

    public void toggle() {
        // This stub tests isDrawerOpen and ignores the lock mode. AndroidX tests isDrawerVisible
        // and leaves a drawer that is locked open or locked closed as it is.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    public void setPosition(float position) {
        mSlider.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The arrow follows the slide offset unconditionally here, whereas AndroidX sets position
        // 0 when drawer slide animation is turned off.
        setPosition(Math.min(1f, Math.max(0, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
        }
    }
}
