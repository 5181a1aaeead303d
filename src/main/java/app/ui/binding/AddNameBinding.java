package app.ui.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvofen.apps.briradex.R;

import app.util.AppHelpers;
import app.ui.binding.IndexedClickListener.ItemClickCallback;
import app.ui.filter.ActivityHolder;

/**
 * Binds an ActivityHolder to the add-name form in both directions: executeBindings writes model fields into
 * nameInput, numberInput and checkBox, and the InverseBindingListener callbacks below write user edits back.
 */
public class AddNameBinding extends InputBinding implements ItemClickCallback {
    public static final SparseIntArray addNameIds;
    public final LinearLayout rootLayout;
    public final View.OnClickListener clickListener;
    // Dirty bits: 0-3 observed fields, 4 view model, 5 full rebind.
    public long dirtyFlags = -1;
    /** The watcher the last pass put on numberInput, taken off before another is put on. */
    public TextWatcher addedWatcher;

    public AddNameBinding(DataBindingComponent bindingComponent, View root) {
        // addNameIds sends R.id.addNameLayout to slot 6 of the seven-slot array, which the private
        // constructor casts to TextInputLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, AddNameBinding.addNameIds));
    }

    private AddNameBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 4 matches the four observed slots 0-3 that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 4, (AppCompatAutoCompleteTextView) bindings[1], (TextInputLayout) bindings[6], (TextInputEditText) bindings[3], (ImageView) bindings[4], (TextInputLayout) bindings[2], (AppCompatCheckBox) bindings[5]);
        this.nameInput.setTag(null);
        this.numberInput.setTag(null);
        this.importIcon.setTag(null);
        this.numberLayout.setTag(null);
        this.checkBox.setTag(null);
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // onItemClick ignores the index 1, so any importIcon click goes to the import dialog when a
        // view model is set.
        this.clickListener = new IndexedClickListener(this, 1);
        // Forces a full first pass so executeBindings attaches the listeners; the -1 initializer of dirtyFlags
        // is replaced by 32 here.
        this.invalidateAll();
    }

    /**
     * Bit 4 is in every field mask, so all four observed fields, fullScreen and showDetails are
     * re-read and re-observed, but listeners stay as they are. 8 is the same variable id that
     * setVariable accepts.
     */
    @Override
    public void setViewModel(final ActivityHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 phoneWatcherState, 1 name, 2 number, 3 reportNumber.
     * Only fieldId == 0 marks a bit; other values return false and leave the flags unchanged.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 3: {
                return this.onChangeViewModelReportNumber((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelNumber((ObservableField<Object>) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelName((ObservableField<Object>) object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelPhoneWatcherState((ObservableField<Object>) object, fieldId);
            }
        }
    }

    private boolean onChangeViewModelPhoneWatcherState(final ObservableField<Object> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelName(final ObservableField<Object> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNumber(final ObservableField<Object> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelReportNumber(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces every pending bit with bit 5 alone. Each mask in executeBindings includes 0x20, so this one bit
     * reruns every step, listener wiring included.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Only variable id 8, the view model, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            this.setViewModel((ActivityHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each step runs when its own bit, bit 4 or bit 5 is set; e.g. a name change (0x2)
     * matches 0x32, which rewrites nameInput only.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        TextWatcher phoneWatcher = null;
        String name = null;
        String number = null;
        boolean reportNumber = false;
        int importIconVisibility = 0;
        int checkBoxVisibility = 0;
        // Copied and cleared under the lock, so a change that arrives while executeBindings runs sets a fresh
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3F) != 0x0L) {
            if ((dirtyFlags & 0x31) != 0x0L) {
                ObservableField viewModelPhoneWatcherState = null;
                if (this.viewModel != null) {
                    viewModelPhoneWatcherState = this.viewModel.phoneWatcherState;
                }
                this.updateRegistration(0, viewModelPhoneWatcherState);
                phoneWatcher = (TextWatcher) ((viewModelPhoneWatcherState != null) ? viewModelPhoneWatcherState.get() : null);
            }
            if ((dirtyFlags & 0x32) != 0x0L) {
                ObservableField viewModelName = null;
                if (this.viewModel != null) {
                    viewModelName = this.viewModel.name;
                }
                this.updateRegistration(1, viewModelName);
                name = (String) ((viewModelName != null) ? viewModelName.get() : null);
            }
            if ((dirtyFlags & 0x34) != 0x0L) {
                ObservableField viewModelNumber = null;
                if (this.viewModel != null) {
                    viewModelNumber = this.viewModel.number;
                }
                this.updateRegistration(2, viewModelNumber);
                number = (String) ((viewModelNumber != null) ? viewModelNumber.get() : null);
                final boolean numberOverSix = (number != null ? number.length() : 0) > 6;
                if ((dirtyFlags & 0x34) != 0x0L) {
                    dirtyFlags |= (numberOverSix ? 128 : 64);
                }
            }
            // fullScreen and showDetails are plain fields, not observed, so changing them shows
            // only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30) != 0x0L) {
                boolean isFullScreen = false;
                boolean isShowDetails = false;
                if (this.viewModel != null) {
                    isFullScreen = this.viewModel.fullScreen;
                    isShowDetails = this.viewModel.showDetails;
                }
                if ((dirtyFlags & 0x30) != 0x0L) {
                    dirtyFlags |= (isFullScreen ? 2048 : 1024);
                }
                if ((dirtyFlags & 0x30) != 0x0L) {
                    dirtyFlags |= (isShowDetails ? 512 : 256);
                }
                // importIcon follows showDetails, checkBox follows fullScreen.
                importIconVisibility = (isShowDetails ? View.VISIBLE : View.GONE);
                checkBoxVisibility = (isFullScreen ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x38) != 0x0L) {
                ObservableBoolean viewModelReportNumber = null;
                if (this.viewModel != null) {
                    viewModelReportNumber = this.viewModel.reportNumber;
                }
                this.updateRegistration(3, viewModelReportNumber);
                // A missing view model or reportNumber reads as false.
                reportNumber = (viewModelReportNumber != null && viewModelReportNumber.get());
            }
        }
        if ((dirtyFlags & 0x32) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameInput, name);
        }
        // Only a full rebind attaches the change callbacks and the click listener, so setViewModel
        // alone never reattaches them.
        if ((dirtyFlags & 0x20) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.numberInput, null, null, null, this.numberChangedCallback);
            this.importIcon.setOnClickListener(this.clickListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedCallback);
        }
        if ((dirtyFlags & 0x31) != 0x0L) {
            this.numberInput.removeTextChangedListener(this.addedWatcher);
            this.addedWatcher = phoneWatcher;
            if (phoneWatcher != null) this.numberInput.addTextChangedListener(phoneWatcher);
        }
        if ((dirtyFlags & 0x34) != 0x0L) {
            TextViewBindingAdapter.setText(this.numberInput, number);
            // Any error on numberLayout is cleared each time number is written into numberInput.
            this.numberLayout.setError(null);
        }
        if ((dirtyFlags & 0x30) != 0x0L) {
            this.importIcon.setVisibility(importIconVisibility);
            this.checkBox.setVisibility(checkBoxVisibility);
        }
        if ((dirtyFlags & 0x38) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, reportNumber);
        }
    }

    /**
     * Does nothing until a view model is set.
     */
    @Override
    public final void onItemClick(final int sourceId, final View view) {
        final ActivityHolder viewModel = this.viewModel;
        final boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            AppHelpers.showImportDialog(viewModel.activity);
        }
    }

    static {
        addNameIds = new SparseIntArray();
        // Slot 6 is read back in the private constructor as the TextInputLayout argument.
        addNameIds.put(R.id.addNameLayout, 6);
    }

    /**
     * Copies nameInput text into name; skipped while the view model or name is null.
     */
    public InverseBindingListener nameChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String title = TextViewBindingAdapter.getTextString(AddNameBinding.this.nameInput);
            boolean viewModelNotNull = AddNameBinding.this.viewModel != null;
            if (viewModelNotNull) {
                boolean titleNotNull = AddNameBinding.this.viewModel.name != null;
                if (titleNotNull) {
                    AddNameBinding.this.viewModel.name.set(title);
                }
            }
        }
    };

    /**
     * Copies numberInput text into number, with the same null skips.
     */
    public InverseBindingListener numberChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String number = TextViewBindingAdapter.getTextString(AddNameBinding.this.numberInput);
            boolean viewModelNotNull = AddNameBinding.this.viewModel != null;
            if (viewModelNotNull) {
                boolean numberNotNull = AddNameBinding.this.viewModel.number != null;
                if (numberNotNull) {
                    AddNameBinding.this.viewModel.number.set(number);
                }
            }
        }
    };

    /**
     * Copies the checkBox state into reportNumber, with the same null skips.
     */
    public InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = AddNameBinding.this.checkBox.isChecked();
            boolean viewModelNotNull = AddNameBinding.this.viewModel != null;
            if (viewModelNotNull) {
                boolean reportNumberNotNull = AddNameBinding.this.viewModel.reportNumber != null;
                if (reportNumberNotNull) {
                    AddNameBinding.this.viewModel.reportNumber.set(checked);
                }
            }
        }
    };
}
