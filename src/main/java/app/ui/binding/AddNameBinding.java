package app.ui.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvofen.apps.briradex.R;

import app.util.AppHelpers;
import app.ui.binding.IndexedClickListener.ItemClickCallback;
import app.ui.filter.ActivityHolder;
import c.j.f_2;
import c.j.j_2;
import c.j.k_2;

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

    public AddNameBinding(f_2 bindingComponent, View v) {
        // addNameIds sends R.id.addNameLayout to slot 6 of the seven-slot array, which the private
        // constructor casts to TextInputLayout.
        this(bindingComponent, v, ViewDataBinding.p(bindingComponent, v, 7, null, AddNameBinding.addNameIds));
    }

    private AddNameBinding(final f_2 bindingComponent, final View v, final Object[] array) {
        // The 4 matches the four observed slots 0-3 that x and onFieldChange use.
        super(bindingComponent, v, 4, (AppCompatAutoCompleteTextView) array[1], (TextInputLayout) array[6], (TextInputEditText) array[3], (ImageView) array[4], (TextInputLayout) array[2], (AppCompatCheckBox) array[5]);
        this.nameInput.setTag(null);
        this.numberInput.setTag(null);
        this.importIcon.setTag(null);
        this.numberLayout.setTag(null);
        this.checkBox.setTag(null);
        (this.rootLayout = (LinearLayout) array[0]).setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // onItemClick ignores the index 1, so any importIcon click goes to the import dialog when a
        // view model is set.
        this.clickListener = new IndexedClickListener(this, 1);
        // Forces a full first pass so executeBindings attaches the listeners; the -1 initializer of dirtyFlags
        // is replaced by 32 here.
        this.m();
    }

    /**
     * Bit 4 is in every field mask, so all four observed fields, fullScreen and showDetails are
     * re-read and re-observed, but listeners stay as they are. 8 is the same variable id that w
     * accepts.
     */
    @Override
    public void setItems(final ActivityHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        e(8);
        super.v();
    }

    /**
     * n is the slot passed to x in executeBindings: 0 phoneWatcherState, 1 name, 2 number, 3 reportNumber.
     * Only n2 == 0 marks a bit; other values return false and leave the flags unchanged.
     */
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                return this.onChangebindingViewModelReportNumber((j_2) o, n2);
            }
            case 2: {
                return this.onChangebindingViewModelNumber((k_2<Object>) o, n2);
            }
            case 1: {
                return this.onChangebindingViewModelName((k_2<Object>) o, n2);
            }
            case 0: {
                return this.onChangebindingViewModelPhoneWatcherState((k_2<Object>) o, n2);
            }
        }
    }

    private boolean onChangebindingViewModelPhoneWatcherState(final k_2<Object> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangebindingViewModelName(final k_2<Object> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangebindingViewModelNumber(final k_2<Object> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangebindingViewModelReportNumber(final j_2 observableBoolean, final int n) {
        if (n == 0) {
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
        this.v();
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
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (8 == n) {
            this.setItems((ActivityHolder) o);
        } else {
            b = false;
        }
        return b;
    }

    /**
     * Each step runs when its own bit, bit 4 or bit 5 is set; e.g. a name change (0x2)
     * matches 0x32, which rewrites nameInput only.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        TextWatcher mPresentationTextWatcher = null;
        String text = null;
        String separated = null;
        boolean booleanValue = false;
        int visibility2 = 0;
        int visibility3 = 0;
        // Copied and cleared under the lock, so a change that arrives while executeBindings runs sets a fresh
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3F) != 0x0L) {
            if ((dirtyFlags & 0x31) != 0x0L) {
                k_2 bindingViewModelPhoneWatcherState = null;
                if (this.viewModel != null) {
                    bindingViewModelPhoneWatcherState = this.viewModel.phoneWatcherState;
                }
                this.x(0, bindingViewModelPhoneWatcherState);
                mPresentationTextWatcher = (TextWatcher) ((bindingViewModelPhoneWatcherState != null) ? bindingViewModelPhoneWatcherState.d : null);
            }
            if ((dirtyFlags & 0x32) != 0x0L) {
                k_2 bindingViewModelName = null;
                if (this.viewModel != null) {
                    bindingViewModelName = this.viewModel.name;
                }
                this.x(1, bindingViewModelName);
                text = (String) ((bindingViewModelName != null) ? bindingViewModelName.d : null);
            }
            if ((dirtyFlags & 0x34) != 0x0L) {
                k_2 bindingViewModelNumber = null;
                if (this.viewModel != null) {
                    bindingViewModelNumber = this.viewModel.number;
                }
                this.x(2, bindingViewModelNumber);
                separated = (String) ((bindingViewModelNumber != null) ? bindingViewModelNumber.d : null);
                final boolean b = (separated != null ? separated.length() : 0) > 6;
                if ((dirtyFlags & 0x34) != 0x0L) {
                    dirtyFlags |= (b ? 128 : 64);
                }
            }
            // fullScreen and showDetails are plain fields, not observed, so changing them shows
            // only after setItems or m.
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
                // 0 and 8 are View.VISIBLE and View.GONE: importIcon follows showDetails, checkBox
                // follows fullScreen.
                visibility2 = (isShowDetails ? 0 : 8);
                visibility3 = (isFullScreen ? 0 : 8);
            }
            if ((dirtyFlags & 0x38) != 0x0L) {
                j_2 bindingViewModelReportNumber = null;
                if (this.viewModel != null) {
                    bindingViewModelReportNumber = this.viewModel.reportNumber;
                }
                this.x(3, bindingViewModelReportNumber);
                // A missing view model or reportNumber reads as false.
                booleanValue = (bindingViewModelReportNumber != null && bindingViewModelReportNumber.d);
            }
        }
        if ((dirtyFlags & 0x32) != 0x0L) {
            b.a.a.a.a.y0(this.nameInput, text);
        }
        // Only a full rebind attaches the change callbacks and the click listener, so setItems
        // alone never reattaches them.
        if ((dirtyFlags & 0x20) != 0x0L) {
            b.a.a.a.a.A0(this.nameInput, null, null, null, this.nameChangedCallback);
            b.a.a.a.a.A0(this.numberInput, null, null, null, this.numberChangedCallback);
            this.importIcon.setOnClickListener(this.clickListener);
            b.a.a.a.a.v0(this.checkBox, null, this.checkedCallback);
        }
        if ((dirtyFlags & 0x31) != 0x0L) {
            this.numberInput.removeTextChangedListener(this.addedWatcher);
            this.addedWatcher = mPresentationTextWatcher;
            if (mPresentationTextWatcher != null) this.numberInput.addTextChangedListener(mPresentationTextWatcher);
        }
        if ((dirtyFlags & 0x34) != 0x0L) {
            b.a.a.a.a.y0(this.numberInput, separated);
            // Any error on numberLayout is cleared each time number is written into numberInput.
            this.numberLayout.setError(null);
        }
        if ((dirtyFlags & 0x30) != 0x0L) {
            this.importIcon.setVisibility(visibility2);
            this.checkBox.setVisibility(visibility3);
        }
        if ((dirtyFlags & 0x38) != 0x0L) {
            b.a.a.a.a.m0(this.checkBox, booleanValue);
        }
    }

    /**
     * Does nothing until a view model is set.
     */
    @Override
    public final void onItemClick(final int n, final View view) {
        final ActivityHolder viewModel = this.viewModel;
        final boolean b = viewModel != null;
        if (b) {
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
            String title = b.a.a.a.a.R(AddNameBinding.this.nameInput);
            boolean viewModelNotNull = AddNameBinding.this.viewModel != null;
            if (viewModelNotNull) {
                boolean titleNotNull = AddNameBinding.this.viewModel.name != null;
                if (titleNotNull) {
                    AddNameBinding.this.viewModel.name.f(title);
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
            String number = b.a.a.a.a.R(AddNameBinding.this.numberInput);
            boolean viewModelNotNull = AddNameBinding.this.viewModel != null;
            if (viewModelNotNull) {
                boolean numberNotNull = AddNameBinding.this.viewModel.number != null;
                if (numberNotNull) {
                    AddNameBinding.this.viewModel.number.f(number);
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
                boolean dataVisibleNotNull = AddNameBinding.this.viewModel.reportNumber != null;
                if (dataVisibleNotNull) {
                    AddNameBinding.this.viewModel.reportNumber.f(checked);
                }
            }
        }
    };
}
