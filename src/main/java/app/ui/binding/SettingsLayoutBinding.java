/*
 * Binds a SettingsModel to a settings panel: three CheckedTextView options for the alert position,
 * a timeout text field and two switches. Six observables are watched in slots 0 to 5, each with
 * its own dirty bit, so a change refreshes only its view, while the viewModel bit 0x40 and the
 * full bit 0x80 refresh all of them. The timeout text and both switches are two-way through three
 * InverseBindingListeners attached on the full rebind. The options are not: their clicks reach
 * onItemClick through IndexedClickListener ids 1 to 3, which set the alert flags and save the
 * choice, and those flag changes return as dirty bits that re-check the options.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;

import app.config.AppConstants;
import app.ui.filter.SettingsModel;

public class SettingsLayoutBinding extends SwitchBindingBase implements IndexedClickListener.ItemClickCallback {
  // writes the entered text back to viewModel.timeoutText
  public InverseBindingListener timeoutTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each change of timeoutInput's text and copies it into timeoutText, which marks bit
      // 0x10 and requests a rebind.
      String text = TextViewBindingAdapter.getTextString(timeoutInput);
      SettingsModel viewModel = SettingsLayoutBinding.this.viewModel;
      if (viewModel != null) {
        ObservableField<String> viewModelTimeoutText = viewModel.timeoutText;
        if (viewModelTimeoutText != null) {
          viewModelTimeoutText.set(text);
        }
      }
    }
  };

  // writes the white list switch state back to viewModel.alertWhiteList
  public InverseBindingListener alertWhiteListCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each toggle of whiteListSwitch; the value stored comes back through bit 0x8 to
      // setChecked below.
      boolean checked = whiteListSwitch.isChecked();
      SettingsModel viewModel = SettingsLayoutBinding.this.viewModel;
      if (viewModel != null) {
        ObservableBoolean viewModelAlertWhiteList = viewModel.alertWhiteList;
        if (viewModelAlertWhiteList != null) {
          viewModelAlertWhiteList.set(checked);
        }
      }
    }
  };

  // writes the hide-when-end switch state back to viewModel.hideWhenEnd
  public InverseBindingListener hideWhenEndCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Same round trip as the white list switch, through bit 0x20.
      boolean checked = hideWhenEndSwitch.isChecked();
      SettingsModel viewModel = SettingsLayoutBinding.this.viewModel;
      if (viewModel != null) {
        ObservableBoolean viewModelHideWhenEnd = viewModel.hideWhenEnd;
        if (viewModelHideWhenEnd != null) {
          viewModelHideWhenEnd.set(checked);
        }
      }
    }
  };

  public final LinearLayout container;

  public final CheckedTextView topOption;

  public final CheckedTextView centerOption;

  public final CheckedTextView bottomOption;

  public final TextInputEditText timeoutInput;

  public final View.OnClickListener topOptionClickListener;

  public final View.OnClickListener centerOptionClickListener;

  public final View.OnClickListener bottomOptionClickListener;
  /**
   * Bits: 0x1 alertBottom, 0x2 alertCenter, 0x4 alertTop, 0x8 alertWhiteList, 0x10 timeoutText,
   * 0x20 hideWhenEnd, 0x40 viewModel variable, 0x80 full rebind.
   */
  public long dirtyFlags = -1;

  public SettingsLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Seven bound views, bindings[0] to bindings[6], with no includes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
  }
  private SettingsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[6] becomes whiteListSwitch and bindings[5] becomes hideWhenEndSwitch. The six local
    // fields match the six observables in onFieldChange.
    super(bindingComponent, root, 6
        , (SwitchCompat) bindings[6], (SwitchCompat) bindings[5]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.topOption = (CheckedTextView) bindings[1];
    this.topOption.setTag(null);
    this.centerOption = (CheckedTextView) bindings[2];
    this.centerOption.setTag(null);
    this.bottomOption = (CheckedTextView) bindings[3];
    this.bottomOption.setTag(null);
    this.timeoutInput = (TextInputEditText) bindings[4];
    this.timeoutInput.setTag(null);
    // The two switches belong to SwitchBindingBase and were assigned by the super call, so their
    // tags are cleared here.
    this.whiteListSwitch.setTag(null);
    this.hideWhenEndSwitch.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    this.topOptionClickListener = new IndexedClickListener(this, 1);
    this.centerOptionClickListener = new IndexedClickListener(this, 2);
    this.bottomOptionClickListener = new IndexedClickListener(this, 3);
    // Marks the full rebind and schedules the first pass.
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
        // 0x80 is in every mask of executeBindings, so the next pass refreshes all views and
        // reattaches the listeners.
        dirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The slot order is alertBottom 0, alertCenter 1, alertTop 2, alertWhiteList 3, timeoutText
      // 4, hideWhenEnd 5. It must match updateRegistration.
      switch (localFieldId) {
        case 0 :
            return onChangeViewModelAlertBottom(object, fieldId);
        case 1 :
            return onChangeViewModelAlertCenter(object, fieldId);
        case 2 :
            return onChangeViewModelAlertTop(object, fieldId);
        case 3 :
            return onChangeViewModelAlertWhiteList(object, fieldId);
        case 4 :
            return onChangeViewModelTimeoutText(object, fieldId);
        case 5 :
            return onChangeViewModelHideWhenEnd(object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelAlertBottom(Object object, int fieldId) {
    // Only fieldId 0, sent when set changes the value, marks a bit; the other five handlers follow
    // the same rule.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x1L;
    	}
    	return true;
    }
  private boolean onChangeViewModelAlertCenter(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x2L;
    	}
    	return true;
    }
  private boolean onChangeViewModelAlertTop(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x4L;
    	}
    	return true;
    }
  private boolean onChangeViewModelAlertWhiteList(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x8L;
    	}
    	return true;
    }
  private boolean onChangeViewModelTimeoutText(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x10L;
    	}
    	return true;
    }
  private boolean onChangeViewModelHideWhenEnd(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x20L;
    	}
    	return true;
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
    boolean alertTopGet = false;
    java.lang.String timeoutTextGet = null;
    boolean alertBottomGet = false;
    boolean hideWhenEndGet = false;
    SettingsModel viewModel = this.viewModel;
    boolean alertWhiteListGet = false;
    boolean alertCenterGet = false;

    // 0xff covers all eight bits.
    if ((dirtyFlags & 0xffL) != 0) {


        // 0xc1 is 0x80 | 0x40 | 0x1: a full rebind, a new viewModel, or a alertBottom change. The
        // masks that follow swap only the low bit.
        if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean viewModelAlertBottom = null;
                if (viewModel != null) {
                    // read viewModel.alertBottom
                    viewModelAlertBottom = viewModel.alertBottom;
                }
                // Slot 0 follows the current alertBottom; with no viewModel it is null, the old
                // listener is dropped and bottomOption ends up unchecked.
                updateRegistration(0, viewModelAlertBottom);


                if (viewModelAlertBottom != null) {
                    // read viewModel.alertBottom.get()
                    alertBottomGet = viewModelAlertBottom.get();
                }
        }
        // Example: flags 0x2 from an alertCenter change match only 0xc2 here and below, so only
        // centerOption is re-read and re-checked.
        if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean viewModelAlertCenter = null;
                if (viewModel != null) {
                    // read viewModel.alertCenter
                    viewModelAlertCenter = viewModel.alertCenter;
                }
                updateRegistration(1, viewModelAlertCenter);


                if (viewModelAlertCenter != null) {
                    // read viewModel.alertCenter.get()
                    alertCenterGet = viewModelAlertCenter.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                ObservableBoolean viewModelAlertTop = null;
                if (viewModel != null) {
                    // read viewModel.alertTop
                    viewModelAlertTop = viewModel.alertTop;
                }
                updateRegistration(2, viewModelAlertTop);


                if (viewModelAlertTop != null) {
                    // read viewModel.alertTop.get()
                    alertTopGet = viewModelAlertTop.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean viewModelAlertWhiteList = null;
                if (viewModel != null) {
                    // read viewModel.alertWhiteList
                    viewModelAlertWhiteList = viewModel.alertWhiteList;
                }
                updateRegistration(3, viewModelAlertWhiteList);


                if (viewModelAlertWhiteList != null) {
                    // read viewModel.alertWhiteList.get()
                    alertWhiteListGet = viewModelAlertWhiteList.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> viewModelTimeoutText = null;
                if (viewModel != null) {
                    // read viewModel.timeoutText
                    viewModelTimeoutText = viewModel.timeoutText;
                }
                updateRegistration(4, viewModelTimeoutText);


                if (viewModelTimeoutText != null) {
                    // read viewModel.timeoutText.get()
                    timeoutTextGet = viewModelTimeoutText.get();
                }
        }
        // 0xe0 is 0x80 | 0x40 | 0x20, the hideWhenEnd bit.
        if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean viewModelHideWhenEnd = null;
                if (viewModel != null) {
                    // read viewModel.hideWhenEnd
                    viewModelHideWhenEnd = viewModel.hideWhenEnd;
                }
                updateRegistration(5, viewModelHideWhenEnd);


                if (viewModelHideWhenEnd != null) {
                    // read viewModel.hideWhenEnd.get()
                    hideWhenEndGet = viewModelHideWhenEnd.get();
                }
        }
    }
    // The options' checked states come only from the alert flags; clicks reach them through
    // onItemClick, not through a write-back here.
    if ((dirtyFlags & 0xc4L) != 0) {
        this.topOption.setChecked(alertTopGet);
    }
    // Listeners go on only at the full rebind; they read this.viewModel when fired, so a new
    // viewModel needs no reattachment.
    if ((dirtyFlags & 0x80L) != 0) {
        this.topOption.setOnClickListener(this.topOptionClickListener);
        this.centerOption.setOnClickListener(this.centerOptionClickListener);
        this.bottomOption.setOnClickListener(this.bottomOptionClickListener);
        // The before and on-change callbacks are null; every text change calls
        // timeoutTextAttrChanged.
        TextViewBindingAdapter.setTextWatcher(this.timeoutInput, null, null, null, timeoutTextAttrChanged);
        // With no change listener of its own, the switch's toggles reach only
        // alertWhiteListCheckedAttrChanged.
        CompoundButtonBindingAdapter.setListeners(this.whiteListSwitch, null, alertWhiteListCheckedAttrChanged);
        CompoundButtonBindingAdapter.setListeners(this.hideWhenEndSwitch, null, hideWhenEndCheckedAttrChanged);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        this.centerOption.setChecked(alertCenterGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        this.bottomOption.setChecked(alertBottomGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
        // The adapter leaves matching text alone, so echoing typed text back through timeoutText
        // does not disturb editing.
        TextViewBindingAdapter.setText(this.timeoutInput, timeoutTextGet);
    }
    // The adapter only changes the switch when the value differs, so the value a listener has just
    // stored does not toggle it again.
    if ((dirtyFlags & 0xc8L) != 0) {
        CompoundButtonBindingAdapter.setChecked(
            this.whiteListSwitch, alertWhiteListGet);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
        CompoundButtonBindingAdapter.setChecked(
            this.hideWhenEndSwitch, hideWhenEndGet);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // Each case leaves exactly one mode true, records the same number in alertPosition, and stores it
    // under alertIdKey. apply() writes the preference asynchronously.
    switch(sourceId) {
      // Id 3 comes from bottomOption: bottom becomes the only true flag and 3 is the position
      // recorded.
      case 3: {
        // localize variables for thread safety
        SettingsModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Each set on a watched flag marks its bit, so all three options are re-checked in the
            // next pass.
            viewModel.alertTop.set(false);
            viewModel.alertCenter.set(false);
            viewModel.alertBottom.set(true);
            viewModel.alertPosition.set(3);
            viewModel.preferences.edit().putInt(AppConstants.alertIdKey, 3).apply();
        }
        break;
      }
      // Id 1 comes from topOption.
      case 1: {
        // localize variables for thread safety
        SettingsModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.alertTop.set(true);
            viewModel.alertCenter.set(false);
            viewModel.alertBottom.set(false);
            viewModel.alertPosition.set(1);
            viewModel.preferences.edit().putInt(AppConstants.alertIdKey, 1).apply();
        }
        break;
      }
      // Id 2 comes from centerOption.
      case 2: {
        // localize variables for thread safety
        SettingsModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.alertTop.set(false);
            viewModel.alertCenter.set(true);
            viewModel.alertBottom.set(false);
            viewModel.alertPosition.set(2);
            viewModel.preferences.edit().putInt(AppConstants.alertIdKey, 2).apply();
        }
        break;
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // 8 is the variable id for viewModel; any other id returns false. The object is not observed,
    // only its six observables through updateRegistration.
    if (8 == variableId) {
        // Click handlers and inverse listeners use the new object at once, before the next pass
        // runs.
        this.viewModel = (SettingsModel) variable;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
        variableSet = true;
    } else {
        variableSet = false;
    }
    return variableSet;
  }

}
