package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.filter.FilterMode;

/**
 * Base for a binding with three icon views and a FilterMode; how setViewModel stores the model and
 * refreshes is left to each subclass.
 */
public abstract class AbstractIconsBinding extends ViewDataBinding {
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public FilterMode viewModel;

    public AbstractIconsBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView firstIcon, final ImageView secondIcon, final ImageView thirdIcon) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    public abstract void setViewModel(final FilterMode viewModel);
}
