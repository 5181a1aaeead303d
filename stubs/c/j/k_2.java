// Replacement of AndroidX data binding's ObservableField (androidx.databinding.ObservableField).
package c.j;

public class k_2<T> extends a {
    public T d;

    public k_2() {
    }

    public void f(T value) {
        if (value != d) {
            d = value;
            d();
        }
    }

    public T get() { return d; }

    public void set(T value) { f(value); }
}
