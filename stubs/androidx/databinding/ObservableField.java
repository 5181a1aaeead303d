// Replacement of AndroidX data binding's ObservableField (androidx.databinding.ObservableField).
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    public T mValue;

    public ObservableField() {
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }

    public T get() { return mValue; }

}
