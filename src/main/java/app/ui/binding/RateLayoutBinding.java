/*
 * Binds one ContactItem to a row made of a category spinner, a name input, a number label and an
 * included rating view. The observables displayName, rating and category are watched in slots 0 to
 * 2. Their changes, setVariable and invalidateAll only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes those bits and updates just the views they touch, ending
 * with the included rateView. Edits flow back through inputListener and spinnerListener, which
 * copy the input text and spinner position into displayName and category, while a click on
 * numberLabel reaches onItemClick and passes the number to AppHelper.call.
 */
package app.ui.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvofen.apps.briradex.R;

import app.briradex.ui.AppHelper;
import app.ui.filter.ContactItem;
import app.ui.filter.FilterMode;

public class RateLayoutBinding extends SpinnerBindingBase implements IndexedClickListener.ItemClickCallback {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Seven bound views; the view at index 4 holds an include of layout_rate, and mapBindings puts
    // that include's binding into bindings[6].
    sIncludes = new IncludedLayouts(7);
    sIncludes.layouts[4] = new String[] {"layout_rate"};
    sIncludes.indexes[4] = new int[] {6};
    sIncludes.layoutIds[4] = new int[] {R.layout.layout_rate};
    sViewsWithIds = null;
  }

  public final LinearLayout rootLayout;

  public final TextInputLayout inputLayout;

  public final TextView numberLabel;

  public final View.OnClickListener labelClickListener;

  public final AbstractIconsBinding rateView;
  /**
   * Starting at -1 marks every bit dirty until invalidateAll replaces it. Bits: 0x1 displayName,
   * 0x2 rating, 0x4 category, 0x8 viewModel variable, 0x10 full rebind.
   */
  public long dirtyFlags = -1;
  /** The watcher the last pass put on numberLabel, taken off before another is put on. */
  public TextWatcher addedWatcher;

  public RateLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // The count 7 covers bindings[0] to bindings[6]: six views cast below plus the included
    // rateView binding.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RateLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one each for displayName, rating and category. The slot numbers must
    // match updateRegistration and onFieldChange.
    super(bindingComponent, root, 3
        , (LinearLayout) bindings[4], (AppCompatSpinner) bindings[5], (AppCompatAutoCompleteTextView) bindings[2]
        );
    // Each bound view's tag carried its marker for mapBindings; once the views are mapped, those
    // tags are cleared.
    this.container.setTag(null);
    this.spinner.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.inputLayout = (TextInputLayout) bindings[1];
    this.inputLayout.setTag(null);
    this.numberLabel = (TextView) bindings[3];
    this.numberLabel.setTag(null);
    this.rateView = (AbstractIconsBinding) bindings[6];
    // Registers rateView as the contained child of this binding; executeBindingsOn at the end of
    // each pass runs its pending work.
    setContainedBinding(this.rateView);
    this.input.setTag(null);
    // Lets the data binding lookup for root return this instance.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    this.labelClickListener = new IndexedClickListener(this, 1);
    // Nothing is bound yet, so this marks the full rebind and schedules the first executeBindings
    // pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included rating view counts too, since it is only run at the end of this
    // binding's pass.
    if (rateView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 16 is the full-rebind bit, and every mask in executeBindings includes it, so the next
        // pass refreshes every view.
        dirtyFlags = 16L;
    }
    // The included view is invalidated as well, so its own next pass rebinds all of its views.
    rateView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot given to updateRegistration: 0 displayName, 1 rating, 2
      // category.
      switch (localFieldId) {
        case 0 :
            return onChangeViewModelDisplayName(object, fieldId);
        case 1 :
            return onChangeViewModelRating(object, fieldId);
        case 2 :
            return onChangeViewModelCategory(object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDisplayName(Object object, int fieldId) {
    // Only fieldId 0, sent when set changes the observable's value, marks the bit; any other id is
    // ignored and returns false.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x1L;
    	}
    	return true;
    }
  private boolean onChangeViewModelRating(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x2L;
    	}
    	return true;
    }
  private boolean onChangeViewModelCategory(Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x4L;
    	}
    	return true;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // 8 is the variable id for viewModel; any other id returns false. The object itself is not
    // observed, only its three observables through updateRegistration.
    if (8 == variableId) {
        this.viewModel = (ContactItem) variable;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
        variableSet = true;
    } else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // Taking and clearing the bits under the lock means a change that arrives during this pass
    // sets a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String displayNameGet = null;
    int categoryGet = 0;
    int viewModelSelectedVisibilityViewVISIBLEViewGONE = 0;
    int viewModelEnabledVisibilityViewVISIBLEViewGONE = 0;
    java.lang.String viewModelNumberGet = null;
    FilterMode ratingGet = null;
    TextWatcher viewModelPhoneWatcherGet = null;
    ContactItem viewModel = this.viewModel;

    // 0x1f holds all five bits, so this is false only when nothing is dirty; the starting -1 also
    // passes.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 25 is 16 | 8 | 1, meaning a full rebind, a new viewModel, or a displayName change. 26
        // and 28 swap in the rating and category bits.
        if ((dirtyFlags & 25L) != 0) {
                ObservableField<String> viewModelDisplayName = null;
                if (viewModel != null) {
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.displayName;
                }
                // Re-points slot 0 at the current observable; with no viewModel it is null, which
                // drops the listener on the one watched before and leaves the input text null.
                updateRegistration(0, viewModelDisplayName);
                if (viewModelDisplayName != null) {
                    displayNameGet = viewModelDisplayName.get();
                }
        }
        if ((dirtyFlags & 26L) != 0) {
                ObservableField<FilterMode> viewModelRating = null;
                if (viewModel != null) {
                    // read viewModel.rating
                    viewModelRating = viewModel.rating;
                }
                updateRegistration(1, viewModelRating);
                if (viewModelRating != null) {
                    ratingGet = viewModelRating.get();
                }
        }
        if ((dirtyFlags & 28L) != 0) {
                ObservableInt viewModelCategory = null;
                if (viewModel != null) {
                    // read viewModel.category
                    viewModelCategory = viewModel.category;
                }
                updateRegistration(2, viewModelCategory);
                if (viewModelCategory != null) {
                    categoryGet = viewModelCategory.get();
                }
        }
        // number, phoneWatcher, enabled and selected are plain fields, read only on a full rebind
        // or a new viewModel; changing them on the same object shows nothing until one of those
        // happens.
        if ((dirtyFlags & 24L) != 0) {
                boolean viewModelEnabled = false;
                boolean viewModelSelected = false;
                if (viewModel != null) {
                    // read viewModel.number, phoneWatcher, enabled and selected
                    viewModelNumberGet = viewModel.number;
                    viewModelPhoneWatcherGet = viewModel.phoneWatcher;
                    viewModelEnabled = viewModel.enabled;
                    viewModelSelected = viewModel.selected;
                }
                if ((dirtyFlags & 24L) != 0) {
                    dirtyFlags |= viewModelEnabled ? 64L : 32L;
                }
                if ((dirtyFlags & 24L) != 0) {
                    dirtyFlags |= viewModelSelected ? 256L : 128L;
                }
                // For example, enabled false hides inputLayout with GONE and selected false hides
                // container.
                viewModelEnabledVisibilityViewVISIBLEViewGONE = viewModelEnabled ? View.VISIBLE : View.GONE;
                viewModelSelectedVisibilityViewVISIBLEViewGONE = viewModelSelected ? View.VISIBLE : View.GONE;
        }
    }
    if ((dirtyFlags & 24L) != 0) {
        this.container.setVisibility(viewModelSelectedVisibilityViewVISIBLEViewGONE);
        this.inputLayout.setVisibility(viewModelEnabledVisibilityViewVISIBLEViewGONE);
        // The previous watcher comes off first, so replacing the viewModel never leaves two
        // watchers on the label; a null watcher is stored but not added.
        this.numberLabel.removeTextChangedListener(this.addedWatcher);
        this.addedWatcher = viewModelPhoneWatcherGet;
        if (viewModelPhoneWatcherGet != null) this.numberLabel.addTextChangedListener(viewModelPhoneWatcherGet);
        TextViewBindingAdapter.setText(this.numberLabel, viewModelNumberGet);
    }
    if ((dirtyFlags & 28L) != 0) {
        // Skips setSelection when the spinner already shows the category, as when spinnerListener
        // has just stored the user's choice and this pass echoes it.
        if (this.spinner.getSelectedItemPosition() != categoryGet) {
            this.spinner.setSelection(categoryGet);
        }
    }
    if ((dirtyFlags & 16L) != 0) {
        // Wrapping spinnerListener in OnItemSelectedComponentListener makes each selection call
        // its onChange, which stores the position into category.
        if (this.spinnerListener == null) {
            this.spinner.setOnItemSelectedListener(null);
        } else {
            this.spinner.setOnItemSelectedListener(
                new AdapterViewBindingAdapter.OnItemSelectedComponentListener(null, null, this.spinnerListener));
        }
        // Listeners are attached only on the full rebind; they read this.viewModel when fired, so
        // a new viewModel needs no reattachment.
        this.numberLabel.setOnClickListener(this.labelClickListener);
        // Each text change calls inputListener, which stores the text into displayName and so
        // causes a rebind that hands the same text back to the input.
        TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.inputListener);
    }
    if ((dirtyFlags & 26L) != 0) {
        // The included binding receives rating's value. This is null when viewModel or rating
        // is absent.
        this.rateView.setViewModel(ratingGet);
    }
    if ((dirtyFlags & 25L) != 0) {
        TextViewBindingAdapter.setText(this.input, displayNameGet);
    }
    // The child runs after setViewModel, so it shows the new rating in this same pass.
    executeBindingsOn(this.rateView);
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    ContactItem viewModel = this.viewModel;


    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // sourceId is not checked; the only IndexedClickListener built here has id 1. With no
    // viewModel the click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


        AppHelper.call(viewModel.number);
    }
  }
  // writes the selected spinner position back to viewModel.category
  public InverseBindingListener spinnerListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The position is read from the view itself; with no viewModel or no category the choice is
      // dropped.
      int selectedPosition = spinner.getSelectedItemPosition();
      ContactItem viewModel = RateLayoutBinding.this.viewModel;
      if (viewModel != null) {
        ObservableInt viewModelCategory = viewModel.category;
        if (viewModelCategory != null) {
          viewModelCategory.set(selectedPosition);
        }
      }
    }
  };
  // writes the entered text back to viewModel.displayName
  public InverseBindingListener inputListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // With no viewModel or no displayName the typed text is dropped.
      String text = TextViewBindingAdapter.getTextString(input);
      ContactItem viewModel = RateLayoutBinding.this.viewModel;
      if (viewModel != null) {
        ObservableField<String> viewModelDisplayName = viewModel.displayName;
        if (viewModelDisplayName != null) {
          viewModelDisplayName.set(text);
        }
      }
    }
  };
}
