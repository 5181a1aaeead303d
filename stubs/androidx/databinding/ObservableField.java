// Replacement of AndroidX data binding's ObservableField (androidx.databinding.ObservableField).
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    public T d;

    public ObservableField() {
    }

    public void set(T value) {
        if (value != d) {
            d = value;
            notifyChange();
        }
    }

    public T get() { return d; }

}
