// Replacement of AndroidX ViewPager (androidx.viewpager.widget.ViewPager).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of its adapter at a time; the pages next to the current one are made too and
 * laid out beside it, outside the visible area.
 */
public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public List<OnPageChangeListener> mOnPageChangeListeners;
    public PagerAdapter adapter;
    public int currentItem;
    public final SparseArray<Object> items = new SparseArray<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        items.clear();
        currentItem = 0;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && items.size() != 0) {
            return;
        }
        boolean changed = item != currentItem;
        currentItem = item;
        if (items.size() != 0) {
            populate();
        }
        requestLayout();
        if (changed && mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    /** Makes the current page and its neighbours through the adapter. */
    public void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Pages that leave this window are never destroyed here; ViewPager calls destroyItem on
        // pages beyond its offscreen limit.
        for (int position = currentItem - 1; position <= currentItem + 1; position++) {
            if (position >= 0 && position < count && items.get(position) == null) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
    }

    public int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        populate();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(
                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = adapter != null ? positionOf(child) : -1;
            // Pages are shifted by layout around the current one instead of scrolled to, and there
            // is no touch handling, so no swiping or smooth scroll.
            int left = getPaddingLeft() + (position < 0 ? width : (position - currentItem) * width);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
