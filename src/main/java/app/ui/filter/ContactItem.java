/*
 * Builds one list row for binding from a CallEntity: it keeps the number and the selected state,
 * picks a display name by falling back through the entity's titles, copies the category, and
 * attaches the given FilterMode as the rating. Each item gets its own phone number formatting
 * watcher.
 */
package app.ui.filter;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.config.AppConstants;
import app.data.call.CallEntity;

public class ContactItem {

    public String number;
    public boolean selected;
    public TextWatcher phoneWatcher;

    public final ObservableField<String> displayName = new ObservableField<>();
    public final ObservableInt category = new ObservableInt();
    public final ObservableField<FilterMode> rating = new ObservableField<>();

    /**
     * Starts true; nothing in this class changes it.
     */
    public boolean enabled = true;

    public ContactItem(FilterMode item, CallEntity entity, boolean selected) {
        this.phoneWatcher = new PhoneNumberFormattingTextWatcher();

        this.selected = selected;
        this.number = entity.number;
        // Prefer the title, then the phone title, then the contact title.
        String name = entity.title;
        // Only title is tested for empty; an empty phoneTitle or contactTitle is used as it is.
        // Example: title "", phoneTitle null, contactTitle "Office" gives "Office".
        if (name == null || name.isEmpty()) {
            name = entity.phoneTitle;
            if (name == null) {
                name = entity.contactTitle;
            }
            // Reached only when title was null or empty. Re-reading title gives "" when it was
            // empty, so title "" with both other titles null shows "", and unnamedLabel is used
            // only when title is null.
            if (name == null) {
                name = entity.title;
                if (name == null) {
                    name = AppConstants.unnamedLabel;
                }
            }
        }
        displayName.set(name);
        category.set(entity.category);
        // The rating field starts null, so any non-null item is stored and listeners are notified.
        if (item != rating.get()) {
            rating.mValue = item;
            rating.notifyChange();
        }
    }
}
