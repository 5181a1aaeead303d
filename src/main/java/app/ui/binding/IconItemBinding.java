package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.call.PhoneEntity;
import app.ui.filter.IconLoader;

/**
 * Base for contact row bindings. deleteIcon is accepted but not stored; contact and presenter are
 * set through the subclass's setVariable().
 */
public abstract class IconItemBinding extends ViewDataBinding {
    public final TextView nameView;
    public final ImageView iconView;

    public PhoneEntity contact;
    public IconLoader presenter;

    public IconItemBinding(Object bindingComponent, View root, int localFieldCount,
                           ImageView deleteIcon,
                           TextView nameView, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.iconView = iconView;
    }
}
