package app.ui.filter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class FilterMode {

    public final ObservableBoolean positive = new ObservableBoolean();
    public final ObservableBoolean neutral = new ObservableBoolean(true);
    public final ObservableBoolean negative = new ObservableBoolean();

    public final ObservableInt mode = new ObservableInt();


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
        mode.set(-1);
        negative.set(true);

        neutral.set(false);
        positive.set(false);
    }

    public void setNeutral() {
        mode.set(0);
        neutral.set(true);

        positive.set(false);
        negative.set(false);
    }

    public void setPositive() {
        mode.set(1);
        positive.set(true);

        negative.set(false);
        neutral.set(false);
    }
}
