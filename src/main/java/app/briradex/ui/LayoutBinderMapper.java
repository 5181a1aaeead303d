/*
 * Data-binding mapper that turns an inflated layout's root view into its generated binding object.
 * getDataBinder looks up the layout resource id in layoutIds, checks the root view's tag against
 * the expected "layout/<name>_0" string, and constructs the matching binding. getLayoutId works in
 * reverse, from tag to resource id, through LayoutTagMap. Both tables list the same eight layouts,
 * so adding a layout means updating layoutIds, the switch and LayoutTagMap together.
 * collectDependencies adds the base-adapters mapper from the data-binding library alongside this
 * one.
 */
package app.briradex.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.ui.binding.ActionIconsBinding;
import app.ui.binding.AddNameBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.IconCardBinding;
import app.ui.binding.RateLayoutBinding;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.binding.SettingsLayoutBinding;

import com.jalvofen.apps.briradex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Maps each layout resource id to an index 1–8 for the switch in getDataBinder. SparseIntArray.get returns
     * 0 for unlisted ids, so 0 means the layout is not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        // Indices start at 1 because 0 is the not-found value. For example, R.layout.item_holder
        // maps to 5, which selects case 5 and builds CardItemBinding.
        layoutIds.put(R.layout.dialog_call_logs, 1);
        layoutIds.put(R.layout.dialog_pref_alert, 2);
        layoutIds.put(R.layout.fragment_main_list, 3);
        layoutIds.put(R.layout.fragment_send_number, 4);
        layoutIds.put(R.layout.item_holder, 5);
        layoutIds.put(R.layout.item_holder_phone, 6);
        layoutIds.put(R.layout.layout_insert, 7);
        layoutIds.put(R.layout.layout_rate, 8);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                             View view, int layoutId) {
        // For an id not in the table this is 0, so the tag checks are skipped and the method
        // returns null at the end.
        int localizedLayoutId = layoutIds.get(layoutId);

        if (localizedLayoutId > 0) {
            Object tag = view.getTag();

            // A listed layout whose root has no tag is rejected with an exception, not passed
            // over.
            if (tag == null)
                throw new RuntimeException("view must have a tag");

            // Each case accepts only its tag ending in _0 and otherwise throws
            // IllegalArgumentException naming the received tag. Only this switch ties each layout
            // to its binding class; for example, dialog_call_logs builds RateLayoutBinding.
            switch (localizedLayoutId) {
            case 1:
                if ("layout/dialog_call_logs_0".equals(tag))
                    return new RateLayoutBinding(bindingComponent, view);

                throw new IllegalArgumentException("The tag for dialog_call_logs is invalid. Received: " + tag);
            case 2:
                if ("layout/dialog_pref_alert_0".equals(tag))
                    return new SettingsLayoutBinding(bindingComponent, view);

                throw new IllegalArgumentException("The tag for dialog_pref_alert is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_main_list_0".equals(tag))
                    return new RecyclerLayoutBinding(bindingComponent, view);

                throw new IllegalArgumentException("The tag for fragment_main_list is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_send_number_0".equals(tag))
                    return new DetailBinding(bindingComponent, view);

                throw new IllegalArgumentException("The tag for fragment_send_number is invalid. Received: " + tag);
            case 5:
                if ("layout/item_holder_0".equals(tag))
                    return new CardItemBinding(bindingComponent, view);

                throw new IllegalArgumentException("The tag for item_holder is invalid. Received: " + tag);
            case 6:
                if ("layout/item_holder_phone_0".equals(tag))
                    return new IconCardBinding(bindingComponent, view);

                throw new IllegalArgumentException("The tag for item_holder_phone is invalid. Received: " + tag);
            case 7:
                if ("layout/layout_insert_0".equals(tag))
                    return new AddNameBinding(bindingComponent, view);

                throw new IllegalArgumentException("The tag for layout_insert is invalid. Received: " + tag);
            case 8:
                if ("layout/layout_rate_0".equals(tag))
                    return new ActionIconsBinding(bindingComponent, view);

                throw new IllegalArgumentException("The tag for layout_rate is invalid. Received: " + tag);
            }
        }

        // Reached only for ids absent from layoutIds, because every listed id either returns a
        // binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                             View[] views, int layoutId) {
        // Multi-root variant: a null or empty array returns null before any lookup.
        if (views == null || views.length == 0)
            return null;

        int localizedLayoutId = layoutIds.get(layoutId);

        // Only the first view's tag is checked. For listed layouts the method still returns null,
        // because no case here builds a binding from several root views.
        if (localizedLayoutId > 0 && views[0].getTag() == null)
            throw new RuntimeException("view must have a tag");

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag, so 0 means not found for callers.
        if (tag == null)
            return 0;

        Integer tmpVal =
            LayoutTagMap.layoutIdByTag.get(tag);

        // A missing key gives null from the HashMap. It is mapped to 0 here, so unboxing it cannot
        // throw a NullPointerException.
        return tmpVal == null? 0: tmpVal;
    }

    /**
     * Reverse table keyed by root-view tag string. Its eight entries must match the tag literals
     * in the getDataBinder switch and the keys of layoutIds.
     */
    public static class LayoutTagMap {
        public static final HashMap<String, Integer> layoutIdByTag =
            new HashMap<String, Integer>(8);
        static {
            layoutIdByTag.put("layout/dialog_call_logs_0",
                              R.layout.dialog_call_logs);
            layoutIdByTag.put("layout/dialog_pref_alert_0",
                              R.layout.dialog_pref_alert);
            layoutIdByTag.put("layout/fragment_main_list_0",
                              R.layout.fragment_main_list);
            layoutIdByTag.put("layout/fragment_send_number_0",
                              R.layout.fragment_send_number);
            layoutIdByTag.put("layout/item_holder_0",
                              R.layout.item_holder);
            layoutIdByTag.put("layout/item_holder_phone_0",
                              R.layout.item_holder_phone);
            layoutIdByTag.put("layout/layout_insert_0",
                              R.layout.layout_insert);
            layoutIdByTag.put("layout/layout_rate_0",
                              R.layout.layout_rate);
        }
    }
}
