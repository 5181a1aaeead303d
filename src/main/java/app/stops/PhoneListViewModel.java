/*
 * Builds the display state for a data-bound RecyclerView that shows either call items or phones.
 * The constructor creates one adapter per entity type over empty lists. It fills the shared
 * ListViewState with a vertical layout manager, the default animator and a zero-offset decoration,
 * then installs the adapter chosen by option. After most assignments it calls
 * notifyPropertyChanged on that state with a numeric binding id so bound views pick up the new
 * value. setItemCount later replaces the count and notifies this object's own observers.
 */
package app.stops;

import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalvofen.apps.briradex.R;

import androidx.databinding.BaseObservable;

import app.billing.ListViewState;
import app.data.call.CallEntity;
import app.data.call.PhoneEntity;
import app.ui.BindingListAdapter;

import java.util.ArrayList;

public class PhoneListViewModel extends BaseObservable
{
    /**
     * Collects the layout manager, animator, decoration and active adapter that the constructor
     * sets up.
     */
    public final ListViewState settings = new ListViewState();
    public int emptyIconId;
    public int itemCount;
    public String emptyText;
    public Context context;
    public BindingListAdapter<CallEntity> items;
    public BindingListAdapter<PhoneEntity> phones;
    public PhoneListViewModel(Context context, String emptyText, int emptyIconId, int itemCount, int option) {
        // second argument is the binding variable id of the item layout
        this.items = new BindingListAdapter<>(R.layout.item_holder, 3, new ArrayList<>());
        this.phones = new BindingListAdapter<>(R.layout.item_holder_phone, 9, new ArrayList<>());
        this.context = context;
        this.emptyText = emptyText;
        this.emptyIconId = emptyIconId;
        this.itemCount = itemCount;
        // vertical, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        this.settings.layoutManager = layoutManager;
        // notify observers of the changed bound property
        this.settings.notifyPropertyChanged(7);
        this.settings.itemAnimator = new DefaultItemAnimator();
        this.settings.notifyPropertyChanged(5);
        this.settings.itemDecoration = new OffsetItemDecoration(this);
        // Only 0 selects items; any other value, negative included, selects phones.
        if(option == 0) {
            this.settings.adapter = this.items;
            this.settings.notifyPropertyChanged(1);
        }
        else {
            this.settings.adapter = this.phones;
            this.settings.notifyPropertyChanged(1);
        }
    }

    /**
     * Notifies with id 10 on this view model itself, not on settings as the constructor does.
     */
    public void setItemCount(int itemCount)  {
        this.itemCount = itemCount;
        this.notifyPropertyChanged(10);
    }
}
