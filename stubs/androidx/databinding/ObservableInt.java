// Replacement of AndroidX data binding's ObservableInt (androidx.databinding.ObservableInt).
package androidx.databinding;

public class ObservableInt extends BaseObservable {
    public int d;

    public ObservableInt() {
    }

    public void f(int value) {
        if (value != d) {
            d = value;
            d();
        }
    }

    public int get() { return d; }

    public void set(int value) { f(value); }
}
