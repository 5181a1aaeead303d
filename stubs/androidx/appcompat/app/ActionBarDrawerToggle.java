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

    public final Delegate a;
    public final DrawerLayout b;
    public DrawerArrowDrawable c_4;
    public boolean e = true;
    /** Description shown while the drawer is closed ("open drawer"). */
    public final int f;
    /** Description shown while the drawer is open ("close drawer"). */
    public final int g;
    public boolean i;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
               int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        a = new Delegate() {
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
            if (e) {
                toggle();
            }
        });
        b = drawerLayout;
        f = openDrawerContentDescRes;
        g = closeDrawerContentDescRes;
        c_4 = new DrawerArrowDrawable(toolbar.getContext());
    }

    public void toggle() {
        if (b.isDrawerOpen(Gravity.START)) {
            b.closeDrawer(Gravity.START);
        } else {
            b.openDrawer(Gravity.START);
        }
    }

    public void setPosition(float position) {
        c_4.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1f, Math.max(0, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1);
        if (e) {
            a.setActionBarDescription(g);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0);
        if (e) {
            a.setActionBarDescription(f);
        }
    }
}
