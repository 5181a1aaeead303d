/*
 * Base data binding holding three icon views and a FilterMode view model; subclasses decide how
 * the model is bound and rebound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.filter.FilterMode;

public abstract class AbstractIconsBinding extends ViewDataBinding {
    public final ImageView negativeIcon;
    public final ImageView neutralIcon;
    public final ImageView positiveIcon;
    public FilterMode viewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register.
     */
    public AbstractIconsBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView negativeIcon, final ImageView neutralIcon, final ImageView positiveIcon) {
        super(bindingComponent, root, localFieldCount);
        this.negativeIcon = negativeIcon;
        this.neutralIcon = neutralIcon;
        this.positiveIcon = positiveIcon;
    }

    public abstract void setViewModel(final FilterMode viewModel);
}
