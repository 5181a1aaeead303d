// Replacement of AndroidX RecyclerView's DefaultItemAnimator (androidx.recyclerview.widget.DefaultItemAnimator).
package androidx.recyclerview.widget;

/** RecyclerView shows changes at once, so there is nothing to animate. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
