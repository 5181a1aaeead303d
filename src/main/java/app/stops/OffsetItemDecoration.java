/*
 * Item decoration that sets zero offsets on all four sides of every RecyclerView row, adding no
 * spacing between rows.
 */
package app.stops;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OffsetItemDecoration extends RecyclerView.ItemDecoration
{
    public OffsetItemDecoration(PhoneListViewModel parent){
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();
        rect.set(0,0,0,0);
    }
}
