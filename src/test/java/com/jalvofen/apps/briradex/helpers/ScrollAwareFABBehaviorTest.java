/*
 * Checks that a FloatingActionButton in a CoordinatorLayout with ScrollAwareFABBehavior reacts to
 * vertical nested scrolls from a sibling view. A zero scroll leaves it visible, a downward scroll
 * hides it and a second one keeps it hidden, and an upward scroll shows it again.
 */
package com.jalvofen.apps.briradex.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvofen.apps.briradex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollAwareFABBehaviorTest {

    @Test
    public void fabHidesOnScrollDownAndShowsOnScrollUp() {
        // The FAB is built against the app theme because Material views read theme attributes when
        // they are created.
        ContextThemeWrapper context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        FrameLayout list = new FrameLayout(context);
        // Without nested scrolling enabled, the list's dispatch calls would not reach the
        // coordinator, and the behavior would see no scrolls.
        list.setNestedScrollingEnabled(true);
        coordinator.addView(list);
        FloatingActionButton fab = new FloatingActionButton(context);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(56, 56);
        params.setBehavior(new ScrollAwareFABBehavior(context, null));
        coordinator.addView(fab, params);

        scroll(list, 0);
        assertEquals(View.VISIBLE, fab.getVisibility());
        scroll(list, 40);
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        scroll(list, 40);
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        scroll(list, -40);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    /**
     * Each call runs a full start, dispatch and stop cycle and passes dy as consumed distance, so
     * a positive dy is a downward scroll.
     */
    private static void scroll(View list, int dy) {
        list.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        list.dispatchNestedScroll(0, dy, 0, 0, null);
        list.stopNestedScroll();
    }
}
