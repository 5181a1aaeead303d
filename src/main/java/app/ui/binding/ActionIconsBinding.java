/*
 * Keeps three icons in step with a FilterMode: each icon is tinted from one of the model's
 * neutral, positive and negative flags, and clicking an icon calls the matching setter on the
 * model. Changes reach the binding two ways: onFieldChange sets one bit per observed flag, while
 * setViewModel and invalidateAll set broader bits, and after construction every write to
 * dirtyFlags happens under this object's lock. executeBindings takes and clears the bits, re-reads
 * and re-registers only the flags whose masks match, and re-tints just those icons. Clicks run
 * through IndexedClickListener into onItemClick, which looks up viewModel at click time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jalvofen.apps.briradex.R;

import app.util.AppHelpers;
import app.ui.binding.IndexedClickListener.ItemClickCallback;
import app.ui.filter.FilterMode;

public class ActionIconsBinding extends AbstractIconsBinding implements ItemClickCallback {
    /**
     * Outer layout taken from bindings slot 0; executeBindings binds nothing to it.
     */
    public final LinearLayout rootLayout;
    // Dirty bits: 0-2 observed modes, 3 view model, 4 full rebind.
    public long dirtyFlags = -1;

    public ActionIconsBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings returns an array of 4 views found under root; the private constructor reads
        // slot 0 as the layout and slots 1-3 as the negative, neutral and positive icons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActionIconsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches observed slots 0-2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        // Each setTag(null) clears the binding tag that mapBindings used to locate that view, once
        // the view has been captured.
        this.negativeIcon.setTag(null);
        this.neutralIcon.setTag(null);
        this.positiveIcon.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return it
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The index is what onItemClick switches on: executeBindings attaches the index-1 listener to negativeIcon,
        // 2 to neutralIcon, 3 to positiveIcon.
        this.positiveClickListener = new IndexedClickListener(this, 3);
        this.negativeClickListener = new IndexedClickListener(this, 1);
        this.neutralClickListener = new IndexedClickListener(this, 2);
        // Sets bit 4 alone, so the first executeBindings pass wires the click listeners and reads every mode.
        this.invalidateAll();
    }

    @Override
    public void setViewModel(final FilterMode viewModel) {
        // viewModel is assigned before the bit is set, so the pass the bit triggers reads the new
        // model. Bit 3 is in masks 0x19, 0x1A and 0x1C, so all three flags are re-read,
        // re-registered and re-tinted, but not in 0x10, so click listeners are not reattached,
        // which onItemClick does not need since it reads the model on each click.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        // 8 is the same variable id that setVariable accepts.
        notifyPropertyChanged(8);
        // Schedules executeBindings rather than running it here, so several changes can share one
        // pass.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot from updateRegistration in executeBindings: 0 neutral, 1 positive, 2 negative. Only fieldId == 0 marks a bit;
     * anything else returns false.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // A true return lets ViewDataBinding schedule a rebind for the bit just set; false leaves
        // the binding as it is.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeViewModelNegative((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelPositive((ObservableBoolean) object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelNeutral((ObservableBoolean) object, fieldId);
            }
        }
    }

    private boolean onChangeViewModelNeutral(ObservableBoolean neutral, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Example: neutral flips and sets 0x1; in the next pass 0x1 matches 0x19 but
                // neither 0x1A nor 0x1C, so only neutralIcon is re-read and re-tinted.
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPositive(ObservableBoolean positive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNegative(ObservableBoolean negative, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces pending bits with bit 4, which every mask in executeBindings includes.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10; bits pending before this call are dropped, which loses nothing because
            // 0x10 already selects every step.
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flags, including right after construction.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = false;
        // Any other id returns false and leaves viewModel unchanged.
        if (8 == variableId) {
            variableSet = true;
            this.setViewModel((FilterMode) variable);
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean neutral = false;
        boolean positive = false;
        boolean negative = false;
        // Copied and cleared under the lock, so a change during executeBindings sets a bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        int neutralIconColor = 0;
        int positiveIconColor = 0;
        int negativeIconColor = 0;
        // 0x1F covers bits 0-4, so the reading phase is skipped only when no flag, model or
        // full-rebind bit is set.
        if ((dirtyFlags & 0x1F) != 0x0L) {
            if ((dirtyFlags & 0x19) != 0x0L) {
                ObservableBoolean viewModelNeutral = null;
                if (this.viewModel != null) {
                    viewModelNeutral = this.viewModel.neutral;
                }
                // Registering slot 0 on the current field replaces the observer on any previous
                // one, and a null field just removes it, so a swapped model stops reporting the
                // old flag.
                this.updateRegistration(0, viewModelNeutral);
                neutral = (viewModelNeutral != null && viewModelNeutral.get());
                if ((dirtyFlags & 0x19) != 0x0L) {
                    dirtyFlags |= (neutral ? 1024 : 512);
                }
                // neutralIcon gets colorNeutral while neutral is true, gray when it is false or the
                // view model or field is null.
                neutralIconColor = (neutral ? ViewDataBinding.getColorFromResource(this.neutralIcon, R.color.colorNeutral) : ViewDataBinding.getColorFromResource(this.neutralIcon, R.color.gray));
            }
            if ((dirtyFlags & 0x1A) != 0x0L) {
                ObservableBoolean viewModelPositive = null;
                if (this.viewModel != null) {
                    viewModelPositive = this.viewModel.positive;
                }
                this.updateRegistration(1, viewModelPositive);
                positive = (viewModelPositive != null && viewModelPositive.get());
                if ((dirtyFlags & 0x1A) != 0x0L) {
                    dirtyFlags |= (positive ? 64 : 32);
                }
                // positiveIcon gets colorPositive while positive is true, otherwise gray.
                positiveIconColor = (positive ? ViewDataBinding.getColorFromResource(this.positiveIcon, R.color.colorPositive) : ViewDataBinding.getColorFromResource(this.positiveIcon, R.color.gray));
            }
            if ((dirtyFlags & 0x1C) != 0x0L) {
                ObservableBoolean viewModelNegative = null;
                if (this.viewModel != null) {
                    viewModelNegative = this.viewModel.negative;
                }
                this.updateRegistration(2, viewModelNegative);
                negative = (viewModelNegative != null && viewModelNegative.get());
                if ((dirtyFlags & 0x1C) != 0x0L) {
                    dirtyFlags |= (negative ? 256 : 128);
                }
                // negativeIcon gets colorNegative while negative is true, otherwise gray.
                negativeIconColor = (negative ? ViewDataBinding.getColorFromResource(this.negativeIcon, R.color.colorNegative) : ViewDataBinding.getColorFromResource(this.negativeIcon, R.color.gray));
            }
        }
        // Only bit 4 attaches listeners, so this happens on the first pass and after each
        // invalidateAll, never on a model or flag change alone.
        if ((dirtyFlags & 0x10) != 0x0L) {
            this.negativeIcon.setOnClickListener(this.negativeClickListener);
            this.neutralIcon.setOnClickListener(this.neutralClickListener);
            this.positiveIcon.setOnClickListener(this.positiveClickListener);
        }
        if ((dirtyFlags & 0x1C) != 0x0L) {
            // Each icon is tinted only when its own mask matched, so its color local was computed
            // above; an icon whose mask did not match keeps its previous tint instead of getting
            // the default 0.
            AppHelpers.tintImage(this.negativeIcon, negativeIconColor);
        }
        if ((dirtyFlags & 0x19) != 0x0L) {
            AppHelpers.tintImage(this.neutralIcon, neutralIconColor);
        }
        if ((dirtyFlags & 0x1A) != 0x0L) {
            AppHelpers.tintImage(this.positiveIcon, positiveIconColor);
        }
    }

    /**
     * Index 1 calls setNegative, 2 setNeutral, 3 setPositive; any other index or a null view
     * model does nothing.
     */
    @Override
    public final void onItemClick(final int sourceId, final View view) {
        switch (sourceId) {
            case 3: {
                // The field is read once into a local so the null check and the call act on the
                // same object.
                final FilterMode viewModel = this.viewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.setPositive();
                    break;
                }
                break;
            }
            case 2: {
                final FilterMode viewModel = this.viewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.setNeutral();
                    break;
                }
                break;
            }
            case 1: {
                final FilterMode viewModel = this.viewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.setNegative();
                    break;
                }
                break;
            }
        }
    }

    /**
     * Created once in the constructor with fixed indices and attached to the icons by
     * executeBindings under bit 4.
     */
    public final View.OnClickListener positiveClickListener;
    public final View.OnClickListener negativeClickListener;
    public final View.OnClickListener neutralClickListener;
}
