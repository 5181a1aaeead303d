// Replacement of Material Components AppBarLayout (com.google.android.material.appbar.AppBarLayout).
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalvofen.apps.briradex.R;

/**
 * A vertical LinearLayout; collapsing it hides the children marked with the scroll flag
 * (app:layout_scrollFlags="scroll").
 */
public class AppBarLayout extends LinearLayout {
    public static final int SCROLL_FLAG_SCROLL = 1;

    public boolean expanded = true;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Collapsing here sets flagged children GONE, and expanding sets them VISIBLE, at
            // once; the library instead slides the bar off-screen and leaves child visibility
            // alone.
            if ((((LayoutParams) child.getLayoutParams()).scrollFlags & SCROLL_FLAG_SCROLL) != 0) {
                child.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public int scrollFlags;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBarLayout_Layout);
            scrollFlags = a.getInt(R.styleable.AppBarLayout_Layout_layout_scrollFlags, 0);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Puts the scrolling view below the AppBarLayout next to it. */
    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {
        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return dependency instanceof AppBarLayout;
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);
                if (view instanceof AppBarLayout) {
                    int top = view.getBottom();
                    int bottom = parent.getHeight() - parent.getPaddingBottom();
                    child.measure(MeasureSpec.makeMeasureSpec(child.getWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(Math.max(0, bottom - top), MeasureSpec.EXACTLY));
                    // The child is placed once under the bar's bottom edge; unlike the library, it
                    // does not move with the bar during nested scrolling.
                    child.layout(child.getLeft(), top, child.getRight(), bottom);
                    return true;
                }
            }
            return false;
        }
    }
}
