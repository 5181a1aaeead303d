/*
 * Holds the contact holder, rating mode, category and comment behind one screen's bindings. The
 * constructor stores both arguments and notifies listeners for each one that differs from the
 * field's initial null. category starts at 0 and comment at null.
 */
package app.ui.filter;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class ViewState {

    public final ObservableField<ActivityHolder> contact = new ObservableField<>();
    public final ObservableField<FilterMode> rating = new ObservableField<>();
    public final ObservableInt category = new ObservableInt();

    public final ObservableField<String> comment = new ObservableField<>();

    public ViewState(ActivityHolder contactHolder, FilterMode ratingMode) {
        if (contactHolder != contact.get()) {
            contact.mValue = contactHolder;
            contact.notifyChange();
        }
        if (ratingMode != rating.get()) {
            rating.mValue = ratingMode;
            rating.notifyChange();
        }
    }
}
