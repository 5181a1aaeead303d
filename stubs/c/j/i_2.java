// Replacement of AndroidX data binding's Observable (androidx.databinding.Observable).
package c.j;

public interface i_2 {
    void a(i_2.a callback);

    void removeOnPropertyChangedCallback(i_2.a callback);

    abstract class a {
        public abstract void c(i_2 sender, int propertyId);
    }
}
