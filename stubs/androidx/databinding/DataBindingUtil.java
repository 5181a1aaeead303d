// Replacement of AndroidX DataBindingUtil (androidx.databinding.DataBindingUtil).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    /** The mapper of every binding layout of the app and its libraries. */
    public static DataBinderMapper sMapper = new DataBinderMapperImpl();
    /** The default DataBindingComponent; the app sets none. */
    public static DataBindingComponent sDefaultComponent = null;

    /** inflate */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(sDefaultComponent, view, layoutId);
    }


    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
