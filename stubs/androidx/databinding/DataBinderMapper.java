// Replacement of AndroidX data binding's DataBinderMapper (androidx.databinding.DataBinderMapper).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** collectDependencies: the mappers of the libraries this one builds on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /** getDataBinder for a layout's root view. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** getDataBinder for a merge layout's views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** getLayoutId of a root tag such as "layout/name_0"; 0 when unknown. */
    public abstract int getLayoutId(String tag);
}
