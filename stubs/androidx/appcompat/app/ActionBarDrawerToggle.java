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
        /** setActionBarUpIndicator. */
        void a(Drawable upDrawable, int contentDescRes);

        /** isNavigationVisible. */
        boolean b();

        /** setActionBarDescription. */
        void d(int contentDescRes);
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
            public void a(Drawable upDrawable, int contentDescRes) {
                toolbar.setNavigationIcon(upDrawable);
                d(contentDescRes);
            }

            @Override
            public boolean b() {
                return true;
            }

            @Override
            public void d(int contentDescRes) {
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
        if (b.n(Gravity.START)) {
            b.b(Gravity.START);
        } else {
            b.openDrawer(Gravity.START);
        }
    }

    /** setPosition. */
    public void e(float position) {
        c_4.setProgress(position);
    }

    @Override
    public void b(View drawerView, float slideOffset) {
        e(Math.min(1f, Math.max(0, slideOffset)));
    }

    @Override
    public void c(View drawerView) {
        e(1);
        if (e) {
            a.d(g);
        }
    }

    @Override
    public void d(View drawerView) {
        e(0);
        if (e) {
            a.d(f);
        }
    }
}
