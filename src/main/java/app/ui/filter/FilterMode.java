package app.ui.filter;

import c.j.j_2;
import c.j.l;

public class FilterMode {

    public final j_2 modeFavorite = new j_2();
    public final j_2 modeAll = new j_2(true);
    public final j_2 modeNone = new j_2();

    public final l mode = new l();


    /**
     * A value other than -1, 0 or 1 calls no setter, so modeAll stays true from its initializer.
     */
    public FilterMode(int mode) {
        switch (mode) {
            case -1: {
                setModeFavorite();
                break;
            }
            case 0:
                setModeAll();
                break;
            case 1:
                setModeNone();
                break;
        }
    }

    /**
     * Each setter leaves exactly one of the three flags true. Here mode -1 raises modeNone.
     */
    public void setModeFavorite() {
        mode.f(-1);
        modeNone.f(true);

        modeAll.f(false);
        modeFavorite.f(false);
    }

    public void setModeAll() {
        mode.f(0);
        modeAll.f(true);

        modeFavorite.f(false);
        modeNone.f(false);
    }

    public void setModeNone() {
        mode.f(1);
        modeFavorite.f(true);

        modeNone.f(false);
        modeAll.f(false);
    }
}
