// Replacement of AndroidX RecyclerView's LinearLayoutManager (androidx.recyclerview.widget.LinearLayoutManager).
package androidx.recyclerview.widget;

/** Rows in one line; RecyclerView stacks them vertically. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }
}
