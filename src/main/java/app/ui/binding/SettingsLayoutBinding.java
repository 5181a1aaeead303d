package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;

import app.config.AppConstants;
import d.d.a.a.click.IndexedClickListener;
import app.ui.filter.SettingsModel;

public class SettingsLayoutBinding extends SwitchBindingBase implements IndexedClickListener.ItemClickCallback {
  // writes the entered text back to viewModel.pageSizeText
  public InverseBindingListener pageSizeTextCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(inputEdit);
      SettingsModel viewModel = SettingsLayoutBinding.this.viewModel;
      if (viewModel != null) {
        c.j.k_2<String> viewModelPageSizeText = viewModel.pageSizeText;
        if (viewModelPageSizeText != null) {
          viewModelPageSizeText.set(text);
        }
      }
    }
  };

  // writes the primary switch state back to viewModel.blackMaskEnabled
  public InverseBindingListener blackMaskEnabledCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = primarySwitch.isChecked();
      SettingsModel viewModel = SettingsLayoutBinding.this.viewModel;
      if (viewModel != null) {
        c.j.j_2 viewModelBlackMaskEnabled = viewModel.blackMaskEnabled;
        if (viewModelBlackMaskEnabled != null) {
          viewModelBlackMaskEnabled.set(checked);
        }
      }
    }
  };

  // writes the secondary switch state back to viewModel.whiteMaskEnabled
  public InverseBindingListener whiteMaskEnabledCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = secondarySwitch.isChecked();
      SettingsModel viewModel = SettingsLayoutBinding.this.viewModel;
      if (viewModel != null) {
        c.j.j_2 viewModelWhiteMaskEnabled = viewModel.whiteMaskEnabled;
        if (viewModelWhiteMaskEnabled != null) {
          viewModelWhiteMaskEnabled.set(checked);
        }
      }
    }
  };

  public final LinearLayout container;

  public final CheckedTextView optionOne;

  public final CheckedTextView optionTwo;

  public final CheckedTextView optionThree;

  public final TextInputEditText inputEdit;

  public final View.OnClickListener optionOneClickListener;

  public final View.OnClickListener optionTwoClickListener;

  public final View.OnClickListener optionThreeClickListener;
  /**
   * Bits: 0x1 modeThird, 0x2 modeSecond, 0x4 modeFirst, 0x8 blackMaskEnabled, 0x10 pageSizeText,
   * 0x20 whiteMaskEnabled, 0x40 viewModel variable, 0x80 full rebind.
   */
  public long dirtyFlags = -1;

  public SettingsLayoutBinding(c.j.f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
  }
  private SettingsLayoutBinding(c.j.f_2 bindingComponent, View root, Object[] bindings) {
    // bindings[6] becomes primarySwitch and bindings[5] becomes secondarySwitch. The six local
    // fields match the six observables in onFieldChange.
    super(bindingComponent, root, 6
        , (SwitchCompat) bindings[6], (SwitchCompat) bindings[5]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.optionOne = (CheckedTextView) bindings[1];
    this.optionOne.setTag(null);
    this.optionTwo = (CheckedTextView) bindings[2];
    this.optionTwo.setTag(null);
    this.optionThree = (CheckedTextView) bindings[3];
    this.optionThree.setTag(null);
    this.inputEdit = (TextInputEditText) bindings[4];
    this.inputEdit.setTag(null);
    this.primarySwitch.setTag(null);
    this.secondarySwitch.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    this.optionOneClickListener = new IndexedClickListener(this, 1);
    this.optionTwoClickListener = new IndexedClickListener(this, 2);
    this.optionThreeClickListener = new IndexedClickListener(this, 3);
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
        // 0x80 is part of every mask below, so this reruns every branch.
        dirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The slot order is modeThird 0, modeSecond 1, modeFirst 2, blackMaskEnabled 3, pageSizeText
      // 4, whiteMaskEnabled 5. It must match updateRegistration.
      switch (localFieldId) {
        case 0 :
            return onChangeViewModelModeThird(object, fieldId);
        case 1 :
            return onChangeViewModelModeSecond(object, fieldId);
        case 2 :
            return onChangeViewModelModeFirst(object, fieldId);
        case 3 :
            return onChangeViewModelBlackMaskEnabled(object, fieldId);
        case 4 :
            return onChangeViewModelPageSizeText(object, fieldId);
        case 5 :
            return onChangeViewModelWhiteMaskEnabled(object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelModeThird(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x1L;
    	}
    	return true;
    }
  private boolean onChangeViewModelModeSecond(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x2L;
    	}
    	return true;
    }
  private boolean onChangeViewModelModeFirst(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x4L;
    	}
    	return true;
    }
  private boolean onChangeViewModelBlackMaskEnabled(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x8L;
    	}
    	return true;
    }
  private boolean onChangeViewModelPageSizeText(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x10L;
    	}
    	return true;
    }
  private boolean onChangeViewModelWhiteMaskEnabled(Object object, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are cleared under the lock. Changes during the pass then set fresh bits for
        // another pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    boolean modeFirstGet = false;
    java.lang.String pageSizeTextGet = null;
    boolean modeThirdGet = false;
    boolean whiteMaskEnabledGet = false;
    SettingsModel viewModel = this.viewModel;
    boolean blackMaskEnabledGet = false;
    boolean modeSecondGet = false;

    if ((dirtyFlags & 0xffL) != 0) {


        // 0xc1 is 0x80 | 0x40 | 0x1: a full rebind, a new viewModel, or a modeThird change. The
        // masks that follow swap only the low bit.
        if ((dirtyFlags & 0xc1L) != 0) {
                c.j.j_2 viewModelModeThird = null;
                if (viewModel != null) {
                    // read viewModel.modeThird
                    viewModelModeThird = viewModel.modeThird;
                }
                // This also runs with null, so replacing or clearing the viewModel drops the old
                // listener.
                updateRegistration(0, viewModelModeThird);


                if (viewModelModeThird != null) {
                    // read viewModel.modeThird.get()
                    modeThirdGet = viewModelModeThird.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                c.j.j_2 viewModelModeSecond = null;
                if (viewModel != null) {
                    // read viewModel.modeSecond
                    viewModelModeSecond = viewModel.modeSecond;
                }
                updateRegistration(1, viewModelModeSecond);


                if (viewModelModeSecond != null) {
                    // read viewModel.modeSecond.get()
                    modeSecondGet = viewModelModeSecond.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                c.j.j_2 viewModelModeFirst = null;
                if (viewModel != null) {
                    // read viewModel.modeFirst
                    viewModelModeFirst = viewModel.modeFirst;
                }
                updateRegistration(2, viewModelModeFirst);


                if (viewModelModeFirst != null) {
                    // read viewModel.modeFirst.get()
                    modeFirstGet = viewModelModeFirst.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                c.j.j_2 viewModelBlackMaskEnabled = null;
                if (viewModel != null) {
                    // read viewModel.blackMaskEnabled
                    viewModelBlackMaskEnabled = viewModel.blackMaskEnabled;
                }
                updateRegistration(3, viewModelBlackMaskEnabled);


                if (viewModelBlackMaskEnabled != null) {
                    // read viewModel.blackMaskEnabled.get()
                    blackMaskEnabledGet = viewModelBlackMaskEnabled.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                c.j.k_2<String> viewModelPageSizeText = null;
                if (viewModel != null) {
                    // read viewModel.pageSizeText
                    viewModelPageSizeText = viewModel.pageSizeText;
                }
                updateRegistration(4, viewModelPageSizeText);


                if (viewModelPageSizeText != null) {
                    // read viewModel.pageSizeText.get()
                    pageSizeTextGet = viewModelPageSizeText.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                c.j.j_2 viewModelWhiteMaskEnabled = null;
                if (viewModel != null) {
                    // read viewModel.whiteMaskEnabled
                    viewModelWhiteMaskEnabled = viewModel.whiteMaskEnabled;
                }
                updateRegistration(5, viewModelWhiteMaskEnabled);


                if (viewModelWhiteMaskEnabled != null) {
                    // read viewModel.whiteMaskEnabled.get()
                    whiteMaskEnabledGet = viewModelWhiteMaskEnabled.get();
                }
        }
    }
    // Each option's check state comes only from its observable. A click changes the observable,
    // and the rebind updates the view.
    if ((dirtyFlags & 0xc4L) != 0) {
        this.optionOne.setChecked(modeFirstGet);
    }
    if ((dirtyFlags & 0x80L) != 0) {
        this.optionOne.setOnClickListener(this.optionOneClickListener);
        this.optionTwo.setOnClickListener(this.optionTwoClickListener);
        this.optionThree.setOnClickListener(this.optionThreeClickListener);
        // The watchers and switch listeners are attached once, on the full-rebind bit.
        TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, pageSizeTextCheckedAttrChanged);
        CompoundButtonBindingAdapter.setListeners(this.primarySwitch, null, blackMaskEnabledCheckedAttrChanged);
        CompoundButtonBindingAdapter.setListeners(this.secondarySwitch, null, whiteMaskEnabledCheckedAttrChanged);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        this.optionTwo.setChecked(modeSecondGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        this.optionThree.setChecked(modeThirdGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
        // The adapter leaves matching text alone, so echoing typed text back through pageSizeText
        // does not disturb editing.
        TextViewBindingAdapter.setText(this.inputEdit, pageSizeTextGet);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
        // setChecked is applied only when the state differs. A value just written back by the
        // listener therefore does not retrigger it.
        CompoundButtonBindingAdapter.setChecked(
            this.primarySwitch, blackMaskEnabledGet);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
        CompoundButtonBindingAdapter.setChecked(
            this.secondarySwitch, whiteMaskEnabledGet);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // Each case leaves exactly one mode true, records the same number in pending, and stores it
    // under alertIdKey. apply() writes the preference asynchronously.
    switch(sourceId) {
      case 3: {
        // localize variables for thread safety
        SettingsModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.modeFirst.set(false);
            viewModel.modeSecond.set(false);
            viewModel.modeThird.set(true);
            viewModel.pending.set(3);
            viewModel.preferences.edit().putInt(AppConstants.alertIdKey, 3).apply();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        SettingsModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.modeFirst.set(true);
            viewModel.modeSecond.set(false);
            viewModel.modeThird.set(false);
            viewModel.pending.set(1);
            viewModel.preferences.edit().putInt(AppConstants.alertIdKey, 1).apply();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        SettingsModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.modeFirst.set(false);
            viewModel.modeSecond.set(true);
            viewModel.modeThird.set(false);
            viewModel.pending.set(2);
            viewModel.preferences.edit().putInt(AppConstants.alertIdKey, 2).apply();
        }
        break;
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // Only variable id 8 is accepted. Setting 0x40 makes every field be re-read and re-registered.
    if (8 == variableId) {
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
