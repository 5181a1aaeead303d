// Replacement of AndroidX data binding's AdapterViewBindingAdapter (androidx.databinding.adapters.AdapterViewBindingAdapter).
package androidx.databinding.adapters;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.InverseBindingListener;

public class AdapterViewBindingAdapter {
    public interface OnItemSelected {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnNothingSelected {
        void onNothingSelected(AdapterView<?> parent);
    }

    /** Hands a selection to the given callbacks and tells inverseBindingListener about it. */
    public static class OnItemSelectedComponentListener implements AdapterView.OnItemSelectedListener {
        private final OnItemSelected selected;
        private final OnNothingSelected nothingSelected;
        private final InverseBindingListener inverseBindingListener;

        public OnItemSelectedComponentListener(OnItemSelected selected, OnNothingSelected nothingSelected, InverseBindingListener inverseBindingListener) {
            this.selected = selected;
            this.nothingSelected = nothingSelected;
            this.inverseBindingListener = inverseBindingListener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (selected != null) {
                selected.onItemSelected(parent, view, position, id);
            }
            if (inverseBindingListener != null) {
                inverseBindingListener.onChange();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            if (nothingSelected != null) {
                nothingSelected.onNothingSelected(parent);
            }
            if (inverseBindingListener != null) {
                inverseBindingListener.onChange();
            }
        }
    }
}
