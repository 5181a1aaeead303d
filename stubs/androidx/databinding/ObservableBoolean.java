// Replacement of AndroidX data binding's ObservableBoolean (androidx.databinding.ObservableBoolean).
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    public boolean d;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        d = value;
    }

    public void set(boolean value) {
        if (value != d) {
            d = value;
            notifyChange();
        }
    }

    public boolean get() { return d; }

}
