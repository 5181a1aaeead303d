// Replacement of AndroidX data binding's BaseObservable (androidx.databinding.BaseObservable).
package c.j;

import java.util.ArrayList;
import java.util.List;

public class a implements i_2 {
    private transient List<i_2.a> callbacks;

    @Override
    public synchronized void a(i_2.a callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(i_2.a callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /** notifyChange: every property changed (id 0). */
    public void d() {
        e(0);
    }

    /** notifyPropertyChanged */
    public void e(int fieldId) {
        List<i_2.a> copy;
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
            copy = new ArrayList<>(callbacks);
        }
        for (i_2.a callback : copy) {
            callback.c(this, fieldId);
        }
    }

    public void notifyPropertyChanged(int fieldId) { e(fieldId); }
}
