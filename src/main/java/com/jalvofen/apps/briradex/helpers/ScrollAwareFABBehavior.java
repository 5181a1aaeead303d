package com.jalvofen.apps.briradex.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvofen.apps.briradex.R;

import app.billing.FabHideListener;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * Reads the theme's actionBarSize once. toolbarHeight is the divisor for the FAB offset and is
     * 0 if the theme lacks the attribute.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
    }

    public boolean isAppBarLayout(View view) {
        return view instanceof AppBarLayout;
    }

    @Override public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return isAppBarLayout(dependency);
    }

    @Override public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        updateFabTranslation(parent, child, dependency);
        return true;
    }

    private void updateFabTranslation(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View dependency) {
        // Shifts the FAB by its height plus bottom margin, in proportion to how far the app bar
        // has moved. Example: height 56, margin 16, app bar y -28 and toolbarHeight 56 give -(72)
        // * (-0.5) = 36.
        if (dependency instanceof AppBarLayout) fab.setTranslationY(-(fab.getHeight() + ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).bottomMargin) * (dependency.getY() / toolbarHeight));
    }

    @Override public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // type 0: touch input
        if (type == 0) onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A downward scroll with consumed distance hides a visible FAB, and an upward one shows a
        // hidden FAB. A dyConsumed of 0 changes nothing.
        if (dyConsumed > 0) {
            if (child.getVisibility() == View.VISIBLE) child.hide(new FabHideListener(this), true);
        }
        else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) child.show();
    }

    /**
     * Any vertical nested scroll is accepted. Otherwise the result comes from the older onStartNestedScroll for touch input
     * and is false for other input types.
     */
    @Override public boolean onStartNestedScroll(CoordinatorLayout parent, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // type 0: touch input
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || (type == 0 ? onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes) : false);
    }

    public int toolbarHeight;
}
