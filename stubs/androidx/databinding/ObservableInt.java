// Replacement of AndroidX data binding's ObservableInt (androidx.databinding.ObservableInt).
package androidx.databinding;

public class ObservableInt extends BaseObservable {
    public int mValue;

    public ObservableInt() {
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }

    public int get() { return mValue; }

}
