// Replacement of AndroidX data binding's ViewDataBinding (androidx.databinding.ViewDataBinding).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated bindings: maps the tagged views of a layout, observes the model's
 * observables and runs executeBindings on the main thread once the root is attached.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** The root view. */
    public final View mRoot;
    /** The binding that includes this one, or null. */
    public ViewDataBinding mContainingBinding;

    private final Observable[] observed;
    private final Observable.OnPropertyChangedCallback[] observers;
    private boolean rebindPosted;
    private boolean executing;
    private final Runnable rebindRunnable = this::rebind;
    private final View.OnAttachStateChangeListener reattachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            executePendingBindings();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    /**
     * The bindingComponent argument is ignored, unlike AndroidX, which keeps it for the binding
     * adapters that need it.
     */
    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
        this.observed = new Observable[localFieldCount];
        this.observers = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    public View getRoot() { return mRoot; }

    public static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(androidx.databinding.library.R.id.dataBinding);
    }

    public static int getColorFromResource(View view, int colorId) {
        return view.getContext().getColor(colorId);
    }

    public void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Schedules executeBindings on the main thread; an included binding asks its container. */
    public void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        // Always posted on a main-looper Handler, whereas AndroidX posts a Choreographer frame
        // callback on API 16 and up.
        HANDLER.post(rebindRunnable);
    }

    private void rebind() {
        synchronized (this) {
            rebindPosted = false;
        }
        if (!mRoot.isAttachedToWindow()) {
            // Runs once the root is attached again.
            mRoot.removeOnAttachStateChangeListener(reattachListener);
            mRoot.addOnAttachStateChangeListener(reattachListener);
            return;
        }
        executePendingBindings();
    }

    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    public static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Observes observable in slot localFieldId (null stops observing); true when it changed. */
    public boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = observed[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(observers[localFieldId]);
        }
        observed[localFieldId] = observable;
        observers[localFieldId] = null;
        if (observable != null) {
            // The callback holds this binding strongly; AndroidX registers weak listeners, so an
            // observable there does not keep its binding alive.
            Observable.OnPropertyChangedCallback observer = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (observed[localFieldId] == sender && onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            observers[localFieldId] = observer;
            observable.addOnPropertyChangedCallback(observer);
        }
        return true;
    }

    /**
     * Collects the layout's views into an array: the root ("layout/..._0") at 0, views tagged
     * "binding_N" at N, views of viewsWithIds at their index, and the bindings of includes.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagName = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagName != null && tagName.startsWith("layout")) {
            // Parsed with no digit check, so a root tag with a non-numeric suffix throws
            // NumberFormatException; AndroidX checks the suffix is numeric and otherwise treats
            // the root as untagged.
            index = Integer.parseInt(tagName.substring(tagName.lastIndexOf('_') + 1));
        } else if (tagName != null && tagName.startsWith("binding_")) {
            index = Integer.parseInt(tagName.substring("binding_".length()));
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = -1;
            if (index >= 0 && includes != null && includes.layouts[index] != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.startsWith("layout/") && childTag.endsWith("_0")) {
                    String name = childTag.substring("layout/".length(), childTag.length() - 2);
                    String[] names = includes.layouts[index];
                    for (int k = nextInclude; k < names.length; k++) {
                        if (names[k].equals(name)) {
                            include = k;
                            break;
                        }
                    }
                }
            }
            if (include >= 0) {
                nextInclude = include + 1;
                // Only an include with a single root view is bound here; AndroidX also gathers the
                // consecutive children of an included merge layout and binds them together as one
                // View array.
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The includes of a layout, per bindings index of the including view. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }
}
