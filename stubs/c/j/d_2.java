// Replacement of AndroidX data binding's DataBinderMapper (androidx.databinding.DataBinderMapper).
package c.j;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class d_2 {
    /** collectDependencies: the mappers of the libraries this one builds on. */
    public List<d_2> a() {
        return Collections.emptyList();
    }

    /** getDataBinder for a layout's root view. */
    public abstract ViewDataBinding b(f_2 bindingComponent, View view, int layoutId);

    /** getDataBinder for a merge layout's views. */
    public abstract ViewDataBinding c(f_2 bindingComponent, View[] views, int layoutId);

    /** getLayoutId of a root tag such as "layout/name_0"; 0 when unknown. */
    public abstract int d(String tag);
}
