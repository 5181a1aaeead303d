// Replacement of AndroidX data binding's Observable (androidx.databinding.Observable).
package androidx.databinding;

public interface Observable {
    void addOnPropertyChangedCallback(Observable.a callback);

    void removeOnPropertyChangedCallback(Observable.a callback);

    abstract class a {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
