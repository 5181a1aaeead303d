// Replacement of AndroidX data binding's ObservableInt (androidx.databinding.ObservableInt).
package c.j;

public class l extends a {
    public int d;

    public l() {
    }

    public void f(int value) {
        if (value != d) {
            d = value;
            d();
        }
    }

    public int get() { return d; }

    public void set(int value) { f(value); }
}
