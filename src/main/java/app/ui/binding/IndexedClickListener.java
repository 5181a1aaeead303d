/*
 * Lets one ItemClickCallback serve many views: each view gets its own listener, which reports its
 * stored position together with the clicked view.
 */
package app.ui.binding;

import android.view.View;

/**
 * A View.OnClickListener that passes a fixed position to its callback.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int position;

    /**
     * The position is fixed when the listener is built, so the listener keeps reporting that
     * position even if the item later moves.
     */
    public IndexedClickListener(ItemClickCallback adapter, int position) {
        this.callback = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
