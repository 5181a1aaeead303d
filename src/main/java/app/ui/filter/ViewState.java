package app.ui.filter;

import c.j.k_2;
import c.j.l;

public class ViewState {

    public final k_2<ActivityHolder> contact = new k_2<>();
    public final k_2<FilterMode> rating = new k_2<>();
    public final l category = new l();

    public final k_2<String> comment = new k_2<>();

    /**
     * Each holder is stored only when it is a different reference from the value already held.
     */
    public ViewState(ActivityHolder filterHolder, FilterMode modeHolder) {
        if (filterHolder != contact.d) {
            contact.d = filterHolder;
            contact.d();
        }
        if (modeHolder != rating.d) {
            rating.d = modeHolder;
            rating.d();
        }
    }
}
