package app.ui.filter;

import c.j.j_2;
import c.j.l;

public class FilterMode {

    public final j_2 positive = new j_2();
    public final j_2 neutral = new j_2(true);
    public final j_2 negative = new j_2();

    public final l mode = new l();


    /**
     * A value other than -1, 0 or 1 calls no setter, so neutral stays true from its initializer.
     */
    public FilterMode(int mode) {
        switch (mode) {
            case -1: {
                setNegative();
                break;
            }
            case 0:
                setNeutral();
                break;
            case 1:
                setPositive();
                break;
        }
    }

    /**
     * Each setter leaves exactly one of the three flags true. Here mode -1 raises negative.
     */
    public void setNegative() {
        mode.f(-1);
        negative.f(true);

        neutral.f(false);
        positive.f(false);
    }

    public void setNeutral() {
        mode.f(0);
        neutral.f(true);

        positive.f(false);
        negative.f(false);
    }

    public void setPositive() {
        mode.f(1);
        positive.f(true);

        negative.f(false);
        neutral.f(false);
    }
}
