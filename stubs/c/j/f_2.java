// Replacement of AndroidX data binding's DataBindingComponent (androidx.databinding.DataBindingComponent).
package c.j;

public interface f_2 {
}
