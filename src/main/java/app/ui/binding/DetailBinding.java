package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.filter.ActivityHolder;
import app.ui.filter.FilterMode;
import app.ui.filter.ViewState;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds a ViewState to this layout. Dirty bits: 0x1 comment, 0x2 contact, 0x4 rating,
 * 0x8 category, 0x10 the viewModel variable, 0x20 the full rebind requested by invalidateAll().
 */
public class DetailBinding extends ToolbarBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout mboundView0;
    public final LinearLayout mboundView1;
    public final InputBinding mboundView5;
    public final AbstractIconsBinding mboundView6;
    public final TextInputEditText noteInput;

    /**
     * Writes the spinner position into viewModel.category. While viewModel or category is null, the
     * selection is dropped and nothing stores it.
     */
    public InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int position = spinner.getSelectedItemPosition();
            ViewState viewModel = DetailBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            if (viewModelJavaLangObjectNull) {

                ObservableInt viewModelCategory = viewModel.category;

                boolean viewModelCategoryJavaLangObjectNull = (viewModelCategory) != null;
                if (viewModelCategoryJavaLangObjectNull) {
                    viewModelCategory.set(position);
                }
            }
        }
    };

    /**
     * The note field's text goes into viewModel.comment. It is dropped while viewModel or
     * comment is null.
     */
    public InverseBindingListener noteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String note = TextViewBindingAdapter.getTextString(noteInput);
            ViewState viewModel = DetailBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> viewModelComment = viewModel.comment;

                boolean viewModelCommentJavaLangObjectNull = (viewModelComment) != null;
                if (viewModelCommentJavaLangObjectNull) {
                    viewModelComment.set(note);
                }
            }
        }
    };

    public long dirtyFlags;

    static {
        // Include slot 1 is mboundView1. Its two included layouts land at bindings[4] and
        // bindings[5], which the constructor casts to InputBinding and AbstractIconsBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.layouts[1] = new String[]{"layout_insert", "layout_rate"};
        sIncludes.indexes[1] = new int[]{4, 5};
        sIncludes.layoutIds[1] = new int[]{com.jalvofen.apps.briradex.R.layout.layout_insert, com.jalvofen.apps.briradex.R.layout.layout_rate};
        sViewsWithIds = new SparseIntArray();
        // Toolbar and send button carry no expressions but must sit at indices 6 and 7, which the
        // constructor passes to super.
        sViewsWithIds.put(com.jalvofen.apps.briradex.R.id.toolbar, 6);
        sViewsWithIds.put(com.jalvofen.apps.briradex.R.id.sendBtn, 7);
    }

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the bindings array size; the private constructor reads every index from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (AppCompatSpinner) bindings[2],
                (AppCompatButton) bindings[7],
                (Toolbar) bindings[6]
        );
        // -1 marks every bit dirty until invalidateAll() below replaces it with 0x20.
        this.dirtyFlags = -1L;
        this.spinner.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (InputBinding) bindings[4];
        // The includes are null-checked here, but executeBindings(), hasPendingBindings() and invalidateAll() call them unchecked, so both
        // must be present in the layout.
        if (this.mboundView5 != null) {
            this.mboundView5.mContainingBinding = this;
        }
        this.mboundView6 = (AbstractIconsBinding) bindings[5];
        if (this.mboundView6 != null) {
            this.mboundView6.mContainingBinding = this;
        }
        this.noteInput = (TextInputEditText) bindings[3];
        this.noteInput.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Copies and clears the dirty bits under the lock, so changes flagged while this runs are kept
     * for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelCommentGet = null;
        ActivityHolder viewModelContactGet = null;
        FilterMode viewModelRatingGet = null;
        int viewModelCategoryGet = 0;
        ViewState viewModel = this.viewModel;

        // 63 is 0x3F, all six bits. Each block mask is its own bit plus 0x10 and 0x20: 49 for
        // comment, 50 for contact, 52 for rating, 56 for category.
        if ((dirtyFlags & 63) != 0) {

            if ((dirtyFlags & 49) != 0) {
                ObservableField viewModelComment = null;

                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.comment;
                }
                // Slot ids 0 to 3 passed here and below must match the cases in onFieldChange().
                super.updateRegistration(0, viewModelComment);


                if (viewModelComment != null) {
                    // read viewModel.comment.get()
                    viewModelCommentGet = (java.lang.String) viewModelComment.get();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                ObservableField viewModelContact = null;

                if (viewModel != null) {
                    // read viewModel.contact
                    viewModelContact = viewModel.contact;
                }
                super.updateRegistration(1, viewModelContact);

                if (viewModelContact != null) {
                    // read viewModel.contact.get()
                    viewModelContactGet = (ActivityHolder) viewModelContact.get();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                ObservableField viewModelRating = null;

                if (viewModel != null) {
                    // read viewModel.rating
                    viewModelRating = viewModel.rating;
                }
                super.updateRegistration(2, viewModelRating);


                if (viewModelRating != null) {
                    // read viewModel.rating.get()
                    viewModelRatingGet = (FilterMode) viewModelRating.get();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                ObservableInt viewModelCategory = null;

                if (viewModel != null) {
                    // read viewModel.category
                    viewModelCategory = viewModel.category;
                }
                super.updateRegistration(3, viewModelCategory);


                if (viewModelCategory != null) {
                    // read viewModel.category.get()
                    viewModelCategoryGet = viewModelCategory.get();
                }
            }
        }


        if ((dirtyFlags & 56) != 0) {

            // Sets the selection only when it differs. When viewModel or category is null the value
            // stays 0, so the spinner moves to the first item.
            int selectedPosition = spinner.getSelectedItemPosition();
            if (selectedPosition != viewModelCategoryGet) {
                spinner.setSelection(viewModelCategoryGet);
            }
        }
        // Listeners are attached only on the 0x20 pass, so they are wired once per invalidateAll() call, not
        // on each model change.
        if ((dirtyFlags & 32) != 0) {

            if (spinnerListener == null) {
                this.spinner.setOnItemSelectedListener(null);
            } else {
                this.spinner.setOnItemSelectedListener(new AdapterViewBindingAdapter.OnItemSelectedComponentListener(null, null, spinnerListener));
            }
            TextViewBindingAdapter.setTextWatcher(noteInput, null, null, null, noteListener);
        }
        if ((dirtyFlags & 50) != 0) {

            this.mboundView5.setViewModel(viewModelContactGet);
        }
        if ((dirtyFlags & 52) != 0) {


            this.mboundView6.setViewModel(viewModelRatingGet);
        }
        if ((dirtyFlags & 49) != 0) {

            // Shows comment in the note field; null when viewModel or comment is null.
            TextViewBindingAdapter.setText(this.noteInput, viewModelCommentGet);
        }
        // The includes run on every pass, even when no bit of this binding was dirty.
        executeBindingsOn(this.mboundView5);
        executeBindingsOn(this.mboundView6);
    }

    /**
     * Reports pending work if this binding or either include has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView5.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only 0x20. Every block mask in executeBindings() contains it, so everything rebinds and listeners are
     * attached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x20L;
        }
        this.mboundView5.invalidateAll();
        this.mboundView6.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId 0 to 3 matches the slots registered in executeBindings(). Any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelComment((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelContact((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelRating((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelCategory((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelComment(ObservableField ViewModelComment, int fieldId) {
        // Only fieldId 0 marks the value dirty. Any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContact(ObservableField ViewModelContact, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRating(ObservableField ViewModelRating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCategory(ObservableInt ViewModelCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 8. Bit 0x10 makes all four observable blocks re-read from the new
     * model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            this.viewModel = (ViewState) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
