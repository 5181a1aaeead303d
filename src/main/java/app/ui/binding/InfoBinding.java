package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.call.CallEntity;
import app.ui.filter.IconLoader;

/**
 * Base for call row bindings. titleLayout is accepted but not stored; entry and presenter are set
 * through the subclass's w().
 */
public abstract class InfoBinding extends ViewDataBinding {
	public final TextView titleView;
	public final TextView timeView;
	public final ImageView iconView;

	public CallEntity entry;
	public IconLoader presenter;

	public InfoBinding(Object bindingComponent, View view, int localFieldCount,
	                   TextView titleView,
	                   LinearLayout titleLayout, TextView timeView,
	                   ImageView iconView) {
		super(bindingComponent, view, localFieldCount);
		this.titleView = titleView;
		this.timeView = timeView;
		this.iconView = iconView;
	}
}
