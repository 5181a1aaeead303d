package app.billing;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.BaseObservable;

/**
 * Holds RecyclerView collaborators as plain public fields, with no behaviour of its own.
 */
public class ListViewState extends BaseObservable {
    public RecyclerView.d_2 adapter;
    public RecyclerView.k_2 itemDecoration;
    public RecyclerView.l layoutManager;
    public RecyclerView.i_2 itemAnimator;
}
