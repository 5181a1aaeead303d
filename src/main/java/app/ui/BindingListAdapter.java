/*
 * Adapts a list of items to a RecyclerView through data binding. onCreateViewHolder inflates
 * layoutId, and BindingViewHolder finds or creates the binding for that view. onBindViewHolder
 * then sets the item into the binding under variableId and wires row and delete clicks to the
 * optional listeners. getItemCount and the bound items both come from data, which setItems
 * replaces before notifying observers. The listeners are public fields read only when a click
 * happens, so they can be set or swapped after rows are bound.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.apps.briradex.R;

import app.ui.filter.IconLoader;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * a list-adapter for recycler views
 * add DataBinding for much more flexible use of the recycler view.
 */
public class BindingListAdapter<T> extends RecyclerView.Adapter {

    /**
     * Receives the position and item of a row, and is used both for whole-row taps and for
     * delete-button taps.
     */
    public interface ItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public int layoutId;
    public int variableId;

    public ItemClickListener<T> itemClickListener;
    public ItemClickListener<T> deleteClickListener;

    /**
     * The constructor replaces this empty list with the given list reference itself, so
     * getItemCount follows that list's size.
     */
    public AbstractList<T> data = new ArrayList<>();

    public BindingListAdapter(int layoutId, int variableId, AbstractList<T> list)
    {
        this.layoutId = layoutId;
        this.variableId = variableId;

        this.data = list;
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder creates only BindingViewHolder instances.
        BindingListAdapter.BindingViewHolder bindingHolder = (BindingListAdapter.BindingViewHolder) holder;
        final T item = data.get(position);

        // A listener is set again on every bind because recycled holders still carry the previous
        // row's listener. The lambda reports position and item as they were at this bind.
        bindingHolder.binding.mRoot.setOnClickListener(
                v -> {
                    if(itemClickListener != null) {
                        itemClickListener.onItemClick(position, item);
                    }
                }
        );

        bindingHolder.deleteButton.setOnClickListener(
                v -> {
                    if(deleteClickListener != null) {
                        deleteClickListener.onItemClick(position, item);
                    }
                }
        );

        bindingHolder.binding.setVariable(variableId, item);
        bindingHolder.binding.setVariable( 2, new IconLoader());
    }

    @Override
    public BindingListAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself, and the parent is
        // passed only for its layout params.
        View v = inflater.inflate(layoutId, parent, false);
        return new BindingListAdapter.BindingViewHolder(v);
    }

    public void setItems(AbstractList<T> items)
    {
        // The reference is stored without copying, so later edits to that list reach the rows only
        // after another notification.
        this.data = items;
        // tell the observers that the whole data set changed
        mObservable.notifyChanged();
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder
    {
        public ViewDataBinding binding;
        public View deleteButton;

        public BindingViewHolder(View view)
        {
            super(view);
            DataBindingComponent bindingComponent = DataBindingUtil.sDefaultComponent;
            ViewDataBinding viewBinding = ViewDataBinding.getBinding(view);
            // A view inflated by plain LayoutInflater may have no binding yet, so one is built
            // from the generated mapper.
            if (viewBinding == null) {
                // no binding attached yet: resolve the layout from the view's tag
                Object tag = view.getTag();
                if (!(tag instanceof String)) {
                    throw new IllegalArgumentException("View is not a binding layout");
                }
                String tagName = (String) tag;
                int bindingLayoutId = DataBindingUtil.sMapper.getLayoutId(tagName);
                // A zero id means the mapper knows no binding layout for this tag.
                if (bindingLayoutId == 0) {
                    throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
                }
                viewBinding = DataBindingUtil.sMapper.getDataBinder(bindingComponent, view, bindingLayoutId);
            }
            binding = viewBinding;
            // onBindViewHolder sets a click listener on this view for every row.
            deleteButton = view.findViewById(R.id.delete);
        }
    }
}
