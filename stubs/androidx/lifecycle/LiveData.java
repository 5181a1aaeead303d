// Replacement of AndroidX Lifecycle LiveData (androidx.lifecycle.LiveData).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Observer<Object>> observers = new ArrayList<>();
    private Object value;
    private boolean hasValue;

    /** Delivers the current value, if any, and every later one on the main thread. */
    @SuppressWarnings("unchecked")
    public <T> void observe(Object owner, Observer<T> observer) {
        // The owner is ignored, unlike AndroidX, which delivers values only while the owner's
        // lifecycle is at least started.
        observers.add((Observer<Object>) observer);
        if (observers.size() == 1) onActive();
        if (hasValue) observer.onChanged((T) value);
    }

    protected void onActive() {
    }

    protected void postValue(final Object newValue) {
        mainHandler.post(() -> setValue(newValue));
    }

    protected void setValue(Object newValue) {
        value = newValue;
        hasValue = true;
        for (Observer<Object> observer : new ArrayList<>(observers)) observer.onChanged(newValue);
    }
}
