package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.call.CallEntity;
import app.ui.filter.IconLoader;

/**
 * Base for call row bindings. deleteLayout is accepted but not stored; entry and presenter are set
 * through the subclass's setVariable().
 */
public abstract class InfoBinding extends ViewDataBinding {
	public final TextView categoryView;
	public final TextView nameView;
	public final ImageView iconView;

	public CallEntity entry;
	public IconLoader presenter;

	public InfoBinding(Object bindingComponent, View view, int localFieldCount,
	                   TextView categoryView,
	                   LinearLayout deleteLayout, TextView nameView,
	                   ImageView iconView) {
		super(bindingComponent, view, localFieldCount);
		this.categoryView = categoryView;
		this.nameView = nameView;
		this.iconView = iconView;
	}
}
