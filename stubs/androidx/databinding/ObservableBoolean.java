// Replacement of AndroidX data binding's ObservableBoolean (androidx.databinding.ObservableBoolean).
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    public boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }

    public boolean get() { return mValue; }

}
