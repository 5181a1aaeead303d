// Replacement of AndroidX data binding's ObservableInt (androidx.databinding.ObservableInt).
package androidx.databinding;

public class ObservableInt extends BaseObservable {
    public int d;

    public ObservableInt() {
    }

    public void set(int value) {
        if (value != d) {
            d = value;
            notifyChange();
        }
    }

    public int get() { return d; }

}
