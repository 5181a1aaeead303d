// Replacement of AndroidX data binding's InverseBindingListener (androidx.databinding.InverseBindingListener).
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
