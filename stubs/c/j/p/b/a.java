// Replacement of the data binding base adapters' mapper (androidx.databinding.library.baseAdapters.DataBinderMapperImpl).
package c.j.p.b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import c.j.d_2;
import c.j.f_2;

/** The base adapters library has no layouts of its own, so it binds none. */
public class a extends d_2 {
    @Override
    public ViewDataBinding b(f_2 bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding c(f_2 bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int d(String tag) {
        return 0;
    }
}
