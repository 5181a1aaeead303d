package app.billing;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds RecyclerView collaborators as plain public fields, with no behaviour of its own.
 */
public class ListViewState extends c.j.a {
    public RecyclerView.d_2 scrollListener;
    public RecyclerView.k_2 touchListener;
    public RecyclerView.i_2 layoutManager;
    public RecyclerView.l itemAnimator;
}
