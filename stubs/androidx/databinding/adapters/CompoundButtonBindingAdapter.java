// Replacement of AndroidX data binding's CompoundButtonBindingAdapter (androidx.databinding.adapters.CompoundButtonBindingAdapter).
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** checkedAttrChanged hears every change of the checked state, after listener. */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener, InverseBindingListener checkedAttrChanged) {
        if (checkedAttrChanged == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener((button, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(button, isChecked);
            }
            checkedAttrChanged.onChange();
        });
    }
}
