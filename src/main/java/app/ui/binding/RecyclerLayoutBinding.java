/*
 * Binds a PhoneListViewModel to a list screen made of a RecyclerView, an empty-state label and an
 * icon. Unlike the other bindings here, the view model object itself is observed: setVariable
 * registers it in slot 0, where a whole change marks everything and property 10 marks only the
 * itemCount visibilities. Its settings, a ListViewState, are watched in slot 1 and supply the
 * RecyclerView's layout manager, animator, decoration and adapter. Changes only set dirtyFlags
 * bits, and executeBindings takes them and updates the views each bit covers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ListViewState;
import app.stops.PhoneListViewModel;

public class RecyclerLayoutBinding extends RecyclerBindingBase {
  public final LinearLayout container;

  public final TextView label;

  public final ImageView icon;
  /**
   * Bits: 0x1 viewModel, 0x2 settings, 0x4 property 10, 0x8 full rebind; the starting -1 marks
   * every bit dirty until invalidateAll replaces it.
   */
  public long dirtyFlags = -1;
  /** The decoration the last pass added to recyclerView. */
  public RecyclerView.ItemDecoration addedDecoration;

  public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Four bound views, bindings[0] to bindings[3], with no includes and no views found by id
    // alone.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }
  private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 is the PhoneListViewModel itself and slot 1 is its settings.
    super(bindingComponent, root, 2
        , (RecyclerView) bindings[1]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.label = (TextView) bindings[2];
    this.label.setTag(null);
    this.icon = (ImageView) bindings[3];
    this.icon.setTag(null);
    this.recyclerView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 8 is the full-rebind bit, present in every mask of executeBindings; there is no included
        // binding to invalidate.
        dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case 0 :
            return onChangeViewModel((PhoneListViewModel) object, fieldId);
        case 1 :
            return onChangeViewModelSettings((ListViewState) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(PhoneListViewModel ViewModel, int fieldId) {
    // fieldId 0 means the whole object changed; bit 0x1 is in every mask, so every view refreshes.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
          }
      return true;
    }
    // property 10 drives the itemCount-based visibilities
    else if (fieldId == 10) {
      synchronized(this) {
              dirtyFlags |= 0x4L;
          }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSettings(ListViewState ViewModelSettings, int fieldId) {
    // A settings notification refreshes only the RecyclerView parts, the only block whose mask
    // holds 0x2.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
          }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Bits are taken and cleared under the lock, so a change during the pass is kept for the next
    // one.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    PhoneListViewModel viewModel = this.viewModel;
    int viewModelEmptyIconId = 0;
    ListViewState viewModelSettingsGet = null;
    int viewModelItemCount = 0;
    int viewModelItemCountVisibilityViewVISIBLEViewGONE1 = 0;
    int viewModelItemCountVisibilityViewVISIBLEViewGONE = 0;
    java.lang.String viewModelEmptyText = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 9 is 8 | 1. Empty text and icon refresh on a full rebind or a viewModel change, not on
        // property 10.
        if ((dirtyFlags & 9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyIconId
                    viewModelEmptyIconId = viewModel.emptyIconId;
                    // read viewModel.emptyText
                    viewModelEmptyText = viewModel.emptyText;
                }
        }
        // 0xd is 8 | 4 | 1. With itemCount 1 both views show, with 3 only the icon shows, and
        // with 5 or more both are GONE. A null viewModel counts as 0.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemCount
                    viewModelItemCount = viewModel.itemCount;
                }
                boolean viewModelItemCountBelowFive = viewModelItemCount < 5;
                boolean viewModelItemCountBelowTwo = viewModelItemCount < 2;
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= viewModelItemCountBelowFive ? 128L : 64L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= viewModelItemCountBelowTwo ? 32L : 16L;
                }


                // read viewModel.itemCount < 5 ? View.VISIBLE : View.GONE
                viewModelItemCountVisibilityViewVISIBLEViewGONE = viewModelItemCountBelowFive ? View.VISIBLE : View.GONE;
                // read viewModel.itemCount < 2 ? View.VISIBLE : View.GONE
                viewModelItemCountVisibilityViewVISIBLEViewGONE1 = viewModelItemCountBelowTwo ? View.VISIBLE : View.GONE;
        }
        // 0xb leaves out the property-10 bit, so an itemCount change never reapplies the
        // RecyclerView parts.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.settings
                    viewModelSettingsGet = viewModel.settings;
                }
                // Keeps slot 1 on the current settings object, so a replaced settings object takes
                // the listener with it and null removes it.
                updateRegistration(1, viewModelSettingsGet);
        }
    }
    if ((dirtyFlags & 9L) != 0) {
        TextViewBindingAdapter.setText(this.label, viewModelEmptyText);
        this.icon.setImageResource(viewModelEmptyIconId);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.label.setVisibility(viewModelItemCountVisibilityViewVISIBLEViewGONE1);
        this.icon.setVisibility(viewModelItemCountVisibilityViewVISIBLEViewGONE);
    }
    // 0xb is 8 | 2 | 1. A settings change reapplies all four RecyclerView parts together, the
    // decoration in place of the one added before; with no view model there is nothing to apply.
    if ((dirtyFlags & 0xbL) != 0 && viewModelSettingsGet != null) {
        this.recyclerView.setLayoutManager(viewModelSettingsGet.layoutManager);
        this.recyclerView.setItemAnimator(viewModelSettingsGet.itemAnimator);
        if (this.addedDecoration != null) this.recyclerView.removeItemDecoration(this.addedDecoration);
        this.addedDecoration = viewModelSettingsGet.itemDecoration;
        this.recyclerView.addItemDecoration(viewModelSettingsGet.itemDecoration);
        this.recyclerView.setAdapter(viewModelSettingsGet.adapter);
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = false;
    // 4 is the variable id for viewModel; any other id returns false.
    if (4 == variableId) {
        PhoneListViewModel ViewModel = (PhoneListViewModel) variable;
        // Registering moves slot 0's listener from any earlier model to this one, or removes it
        // when the new value is null.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
        variableSet = true;
    }
    return variableSet;
  }

}
