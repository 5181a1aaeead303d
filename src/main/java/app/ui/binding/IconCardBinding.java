/*
 * Binds a phone contact and an icon loader to a card row showing the contact's title, its number
 * and a type icon. setVariable() stores either object and sets its dirty bit. executeBindings()
 * takes and clears the bits under the lock, reading title and number for contact changes and the
 * text watcher for presenter changes. The icon is recomputed on every pass that has any bit set,
 * and invalidateAll() sets the one bit that reaches every part.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvofen.apps.briradex.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.call.PhoneEntity;
import app.ui.filter.IconLoader;

/**
 * Dirty bits: 0x1 contact, 0x2 presenter, 0x4 the full rebind from invalidateAll().
 */
public class IconCardBinding extends IconItemBinding {
    /**
     * Maps the delete view's id to slot 4 of the five-slot array; that slot is handed to the
     * superclass as the delete icon.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView mboundView0;
    /**
     * Number field taken from slot 3; it also carries the presenter's text watcher.
     */
    public final TextView mboundView2;

    public long dirtyFlags;
    /** The watcher the last pass put on mboundView2, taken off before another is put on. */
    public TextWatcher addedWatcher;

    static {
        sViewsWithIds.put(R.id.delete, 4);
    }

    public IconCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private IconCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4],
                (TextView) bindings[2],
                (ImageView) bindings[1]
        );
        // Every bit set until invalidateAll() below replaces it with 0x4.
        this.dirtyFlags = -1L;
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.nameView.setTag(null);
        this.iconView.setTag(null);
        // Tags the root view so the data binding library can find this binding from it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so changes made during the pass raise new bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        java.lang.String numberString = null;
        java.lang.String titleString = null;
        TextWatcher presenterPhoneWatcher = null;
        Drawable iconDrawable = null;
        PhoneEntity contact = super.contact;
        IconLoader presenter = super.presenter;

        if ((dirtyFlags & 7) != 0) {


            // Mask 5 is contact or full rebind; with no contact both strings stay null, so the
            // name and number texts are cleared.
            if ((dirtyFlags & 5) != 0) {


                if (contact != null) {
                    // read contact.title
                    titleString = contact.title;
                    // read contact.number
                    numberString = contact.number;
                }
            }
            // Mask 6 is presenter or full rebind; a null presenter leaves the watcher null.
            if ((dirtyFlags & 6) != 0) {


                if (presenter != null) {
                    // read presenter.phoneWatcher
                    presenterPhoneWatcher = presenter.phoneWatcher;
                }
            }

            // Runs on any dirty bit, contact-only changes included. A contact not set yet reads as
            // type 0.
            if (presenter != null) {
                int rating = contact != null ? contact.type : 0;

                // Type 1 gives the black icon, 2 the white one, 3 the black mask, and 0 or any
                // other value the white mask.
                if (rating == 1) {
                    iconDrawable = presenter.loadIcon(R.drawable.ic_black);
                } else if (rating == 2) {
                    iconDrawable = presenter.loadIcon(R.drawable.ic_white);
                } else if (rating == 3) {
                    iconDrawable = presenter.loadIcon(R.drawable.ic_black_mask);
                } else {
                    iconDrawable = presenter.loadIcon(R.drawable.ic_white_mask);
                }
            }
        }


        if ((dirtyFlags & 6) != 0) {

            // The previous watcher is removed before the new one is added, so rebinding never
            // leaves two watchers on the number field.
            this.mboundView2.removeTextChangedListener(this.addedWatcher);
            this.addedWatcher = presenterPhoneWatcher;
            if (presenterPhoneWatcher != null) this.mboundView2.addTextChangedListener(presenterPhoneWatcher);
        }
        if ((dirtyFlags & 5) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, numberString);
            TextViewBindingAdapter.setText(this.nameView, titleString);
        }
        // With no presenter the drawable stays null, so the icon is cleared.
        if ((dirtyFlags & 7) != 0) {

            this.iconView.setImageDrawable(iconDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only 0x4, which falls inside every mask in executeBindings(), so everything rebinds.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 9 sets the contact and id 2 the presenter; any other id returns false and changes
        // nothing.
        if (9 == variableId) {
            this.contact = (PhoneEntity) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        } else if (2 == variableId) {
            this.presenter = (IconLoader) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
