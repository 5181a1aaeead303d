// Replacement of AndroidX CoordinatorLayout (androidx.coordinatorlayout.widget.CoordinatorLayout).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.jalvofen.apps.briradex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A FrameLayout whose children may carry a Behavior (app:layout_behavior): behaviors hear the
 * nested scrolls of the views inside and follow the views they depend on.
 */
public class CoordinatorLayout extends FrameLayout {

    public abstract static class Behavior<V extends View> {
        public Behavior(Context context, AttributeSet attrs) {
        }

        public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild, View target,
                         int axes, int type) {
            return type == 0 ? onStartNestedScroll(parent, child, directTargetChild, target, axes) : false;
        }

        /** The older onStartNestedScroll, which accepts nothing. */
        public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild,
                                           View target, int axes) {
            return false;
        }

        public void onNestedScroll(CoordinatorLayout parent, V child, View target, int dxConsumed, int dyConsumed,
                      int dxUnconsumed, int dyUnconsumed, int type) {
            if (type == 0) {
                onNestedScroll(parent, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
            }
        }

        /** The older onNestedScroll, which does nothing. */
        public void onNestedScroll(CoordinatorLayout parent, V child, View target, int dxConsumed,
                                   int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        }

        /** Lays the child out itself and returns true, or leaves it to the parent. */
        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public Behavior behavior;
        public boolean nestedScrollAccepted;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorLayout_Layout);
            String name = a.getString(R.styleable.CoordinatorLayout_Layout_layout_behavior);
            a.recycle();
            if (name != null) {
                behavior = parseBehavior(context, attrs, name);
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setBehavior(Behavior behavior) {
            this.behavior = behavior;
        }
    }

    public static Behavior parseBehavior(Context context, AttributeSet attrs, String name) {
        // A name without any dot is used as given here; the library prefixes it with
        // CoordinatorLayout's own package.
        String className = name.startsWith(".") ? context.getPackageName() + name : name;
        try {
            Class<?> cls = Class.forName(className, false, context.getClassLoader());
            return (Behavior) cls.getConstructor(Context.class, AttributeSet.class)
                    .newInstance(context, attrs);
        } catch (Exception e) {
            throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
        }
    }

    public final Map<View, Rect> dependencyRects = new HashMap<>();
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        dispatchDependentViewsChanged();
        return true;
    };

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof FrameLayout.LayoutParams) {
            return new LayoutParams((FrameLayout.LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout lays out every child first and onLayoutChild's result is ignored; the
        // library lays a child out itself only when its behavior returns false.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = ((LayoutParams) child.getLayoutParams()).behavior;
            if (behavior != null && child.getVisibility() != GONE) {
                behavior.onLayoutChild(this, child, getLayoutDirection());
            }
        }
        dispatchDependentViewsChanged();
    }

    /** Tells each behavior about the views it depends on that moved since last time. */
    @SuppressWarnings("unchecked")
    public void dispatchDependentViewsChanged() {
        // Children are checked in plain child order here; the library walks them sorted so that
        // dependencies come before the views that depend on them.
        for (int i = 0; i < getChildCount(); i++) {
            View dependency = getChildAt(i);
            Rect rect = new Rect(dependency.getLeft(), dependency.getTop(), dependency.getRight(),
                    dependency.getBottom());
            rect.offset(Math.round(dependency.getTranslationX()), Math.round(dependency.getTranslationY()));
            if (rect.equals(dependencyRects.get(dependency))) {
                continue;
            }
            dependencyRects.put(dependency, rect);
            for (int j = 0; j < getChildCount(); j++) {
                View child = getChildAt(j);
                Behavior behavior = ((LayoutParams) child.getLayoutParams()).behavior;
                if (child != dependency && behavior != null && behavior.layoutDependsOn(this, child, dependency)) {
                    behavior.onDependentViewChanged(this, child, dependency);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onStartNestedScroll(View child, View target, int axes) {
        boolean handled = false;
        // Only touch scrolls (type 0) reach behaviors here, and pre-scroll and fling callbacks are
        // not passed on, unlike the library.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.nestedScrollAccepted = lp.behavior != null
                    && lp.behavior.onStartNestedScroll(this, view, child, target, axes, 0);
            handled |= lp.nestedScrollAccepted;
        }
        return handled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            if (lp.nestedScrollAccepted) {
                lp.behavior.onNestedScroll(this, view, target, dxConsumed, dyConsumed, dxUnconsumed,
                        dyUnconsumed, 0);
            }
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        for (int i = 0; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).nestedScrollAccepted = false;
        }
    }
}
