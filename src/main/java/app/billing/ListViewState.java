/*
 * Observable holder for a RecyclerView's adapter, decoration, layout manager and animator; plain
 * writes to these fields notify no observers.
 */
package app.billing;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.BaseObservable;

public class ListViewState extends BaseObservable {
    public RecyclerView.Adapter adapter;
    public RecyclerView.ItemDecoration itemDecoration;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.ItemAnimator itemAnimator;
}
