// Replacement of AndroidX data binding's DataBindingComponent (androidx.databinding.DataBindingComponent).
package androidx.databinding;

public interface DataBindingComponent {
}
