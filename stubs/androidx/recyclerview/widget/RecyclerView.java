// Replacement of AndroidX RecyclerView (androidx.recyclerview.widget.RecyclerView).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical scrolling list: one row view per adapter item, stacked in a column inside a
 * ScrollView, whose drags reach a nested-scrolling parent (e.g. a CoordinatorLayout).
 * Item decorations' offsets become the rows' margins.
 */
public class RecyclerView extends ScrollView {
    private final Column column;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private final Runnable observer = this::bindRows;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new Column(context);
        super.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setNestedScrollingEnabled(true);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.observers.remove(observer);
        }
        column.removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.observers.add(observer);
            bindRows();
        }
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // The manager is kept but never consulted, so rows are always stacked vertically, unlike
        // AndroidX, where the layout manager places the rows.
        this.layoutManager = layoutManager;
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        bindRows();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        bindRows();
    }

    /** Creates a row for each new item, binds every row to its item, drops surplus rows. */
    private void bindRows() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            column.removeView(holder.itemView);
        }
        // Every item gets its own row view, unlike AndroidX, which creates and binds only the rows
        // near the visible area and recycles them.
        for (int position = 0; position < count; position++) {
            ViewHolder holder;
            if (position < holders.size()) {
                holder = holders.get(position);
            } else {
                // The view type is always 0, unlike AndroidX, which passes the adapter's
                // getItemViewType(position).
                holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                RecyclerView.LayoutParams rowParams = params instanceof RecyclerView.LayoutParams ? (RecyclerView.LayoutParams) params : params == null
                        ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new RecyclerView.LayoutParams(params);
                column.addView(holder.itemView, rowParams);
            }
            holder.position = position;
            RecyclerView.LayoutParams rowParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            rowParams.holder = holder;
            adapter.onBindViewHolder(holder, position);
            Rect offsets = new Rect();
            Rect outRect = new Rect();
            for (ItemDecoration decoration : decorations) {
                outRect.setEmpty();
                decoration.getItemOffsets(outRect, holder.itemView, this, state);
                offsets.left += outRect.left;
                offsets.top += outRect.top;
                offsets.right += outRect.right;
                offsets.bottom += outRect.bottom;
            }
            rowParams.setMargins(rowParams.baseMargins.left + offsets.left, rowParams.baseMargins.top + offsets.top,
                    rowParams.baseMargins.right + offsets.right, rowParams.baseMargins.bottom + offsets.bottom);
        }
        column.requestLayout();
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RecyclerView.LayoutParams(getContext(), attrs);
    }

    /** The rows, stacked top to bottom with their margins. */
    private static class Column extends ViewGroup {
        Column(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = getPaddingTop() + getPaddingBottom();
            int width = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
                height += child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                width = Math.max(width, child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
            }
            setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int y = getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                y += params.topMargin;
                int x = getPaddingLeft() + params.leftMargin;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                y += child.getMeasuredHeight() + params.bottomMargin;
            }
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof RecyclerView.LayoutParams;
        }
    }

    public abstract static class Adapter {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }

    /** Tells the RecyclerViews showing an adapter that its data changed. */
    public static class AdapterDataObservable {
        final List<Runnable> observers = new ArrayList<>();

        public void notifyChanged() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemAnimator {
    }

    /** getItemOffsets gives the offsets around a row. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class LayoutManager {
    }

    /** LayoutParams of a row, which know its adapter position. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        ViewHolder holder;
        final Rect baseMargins;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            baseMargins = new Rect(leftMargin, topMargin, rightMargin, bottomMargin);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            baseMargins = new Rect();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            baseMargins = source instanceof MarginLayoutParams ? new Rect(leftMargin, topMargin, rightMargin, bottomMargin) : new Rect();
        }

        public int getViewAdapterPosition() {
            return holder == null ? -1 : holder.position;
        }
    }

    public static class State {
    }
}
