// Replacement of AndroidX data binding's ObservableBoolean (androidx.databinding.ObservableBoolean).
package c.j;

public class j_2 extends a {
    public boolean d;

    public j_2() {
    }

    public j_2(boolean value) {
        d = value;
    }

    public void f(boolean value) {
        if (value != d) {
            d = value;
            d();
        }
    }

    public boolean get() { return d; }

    public void set(boolean value) { f(value); }
}
