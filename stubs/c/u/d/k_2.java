// Replacement of AndroidX RecyclerView's DefaultItemAnimator (androidx.recyclerview.widget.DefaultItemAnimator).
package c.u.d;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView shows changes at once, so there is nothing to animate. */
public class k_2 extends RecyclerView.i_2 {
}
