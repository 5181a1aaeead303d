// Replacement of the data binding compiler's generated top-level mapper (androidx.databinding.DataBinderMapperImpl).
package androidx.databinding;

import android.view.View;

import app.briradex.ui.LayoutBinderMapper;

import c.j.d_2;
import c.j.f_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Merges the app's mapper with the mappers it depends on; the first that knows a layout binds it. */
public class DataBinderMapperImpl extends d_2 {
    private final Set<Class<?>> added = new HashSet<>();
    private final List<d_2> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        addMapper(new LayoutBinderMapper());
    }

    private void addMapper(d_2 mapper) {
        if (added.add(mapper.getClass())) {
            mappers.add(mapper);
            for (d_2 dependency : mapper.a()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding b(f_2 bindingComponent, View view, int layoutId) {
        for (d_2 mapper : mappers) {
            ViewDataBinding binding = mapper.b(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(f_2 bindingComponent, View[] views, int layoutId) {
        for (d_2 mapper : mappers) {
            ViewDataBinding binding = mapper.c(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int d(String tag) {
        for (d_2 mapper : mappers) {
            int layoutId = mapper.d(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }
}
