package app.stops;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import c.u.d.k_2;

import com.jalvofen.apps.briradex.R;

import app.billing.ListViewState;
import app.data.call.CallEntity;
import app.data.call.CallSummary;
import app.ui.BindingListAdapter;

import java.util.ArrayList;

public class StopListView extends c.j.a
{
    public final ListViewState settings = new ListViewState();
    public int routeId;
    public int goodService;
    public String routeName;
    public Context context;
    public BindingListAdapter<CallEntity> items;
    public BindingListAdapter<CallSummary> phones;
    /**
     * Both adapters are always built; option only decides which one settings exposes.
     */
    public StopListView(Context context, String routeName, int routeId, int selected, int option) {
        // second argument is the binding variable id of the item layout
        this.items = new BindingListAdapter<>(R.layout.item_holder, 3, new ArrayList<>());
        // Phone rows bind through id 9 rather than 3.
        this.phones = new BindingListAdapter<>(R.layout.item_holder_phone, 9, new ArrayList<>());
        this.context = context;
        this.routeName = routeName;
        this.routeId = routeId;
        this.goodService = selected;
        // vertical, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        this.settings.layoutManager = layoutManager;
        // notify observers of the changed bound property
        this.settings.e(7);
        this.settings.itemAnimator = new k_2();
        this.settings.e(5);
        this.settings.itemDecoration = new OffsetItemDecoration(this);
        // Only 0 selects items; any other value, negative included, selects phones.
        if(option == 0) {
            this.settings.adapter = this.items;
            this.settings.e(1);
        }
        else {
            this.settings.adapter = this.phones;
            this.settings.e(1);
        }
    }

    /**
     * The field is assigned before e(10), so the new value is already in place.
     */
    public void setSelected(int selected)  {
        this.goodService = selected;
        this.e(10);
    }
}
