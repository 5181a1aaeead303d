// Replacement of AndroidX data binding's ObservableBoolean (androidx.databinding.ObservableBoolean).
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    public boolean d;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        d = value;
    }

    public void f(boolean value) {
        if (value != d) {
            d = value;
            d();
        }
    }

    public boolean get() { return d; }

    public void set(boolean value) { f(value); }
}
