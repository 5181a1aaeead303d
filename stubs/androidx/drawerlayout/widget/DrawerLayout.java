// Replacement of AndroidX DrawerLayout (androidx.drawerlayout.widget.DrawerLayout).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The first child is the content; a child with a start or end layout_gravity is a drawer, shown
 * over the content while open and hidden while closed.
 */
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    /**
     * AndroidX keeps its listeners private and adds them through addDrawerListener.
     */
    public List<DrawerListener> mListeners;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDrawer(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        return gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && (absolute & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    public View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                int side = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                        getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
                if (side == wanted) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(INVISIBLE);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        if (drawer.getVisibility() != VISIBLE) {
            // The drawer appears at once with no slide or scrim, and listeners get one
            // onDrawerSlide of 1 then onDrawerOpened; AndroidX's DrawerLayout animates it open by
            // default and reports onDrawerOpened when it settles.
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
            if (mListeners != null) {
                for (DrawerListener listener : new ArrayList<>(mListeners)) {
                    listener.onDrawerSlide(drawer, 1f);
                    listener.onDrawerOpened(drawer);
                }
            }
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        if (drawer.getVisibility() == VISIBLE) {
            // Hidden at once, whereas AndroidX by default slides the drawer shut before reporting
            // onDrawerClosed.
            drawer.setVisibility(INVISIBLE);
            if (mListeners != null) {
                for (DrawerListener listener : new ArrayList<>(mListeners)) {
                    listener.onDrawerSlide(drawer, 0f);
                    listener.onDrawerClosed(drawer);
                }
            }
        }
    }

    /** A touch outside an open drawer closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == VISIBLE
                    && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                    && (ev.getX() < child.getLeft() || ev.getX() >= child.getRight())) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isDrawer(child) && child.getVisibility() == VISIBLE) {
                    closeDrawer(((LayoutParams) child.getLayoutParams()).gravity);
                    return true;
                }
            }
        }
        return super.onTouchEvent(ev);
    }
}
