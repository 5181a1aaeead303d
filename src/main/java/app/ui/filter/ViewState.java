package app.ui.filter;

import c.j.k_2;
import c.j.l;

public class ViewState {

    public final k_2<ActivityHolder> filterState = new k_2<>();
    public final k_2<FilterMode> modeState = new k_2<>();
    public final l loaded = new l();

    public final k_2<String> searchText = new k_2<>();

    /**
     * Each holder is stored only when it is a different reference from the value already held.
     */
    public ViewState(ActivityHolder filterHolder, FilterMode modeHolder) {
        if (filterHolder != filterState.d) {
            filterState.d = filterHolder;
            filterState.d();
        }
        if (modeHolder != modeState.d) {
            modeState.d = modeHolder;
            modeState.d();
        }
    }
}
