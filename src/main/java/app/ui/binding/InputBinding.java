package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.filter.ActivityHolder;

/**
 * Base for the input layout included by DetailBinding. categoryLayout is accepted but not stored.
 */
public abstract class InputBinding extends ViewDataBinding {
	public final AppCompatAutoCompleteTextView categoryInput;
	public final TextInputEditText commentInput;
	public final ImageView clearIcon;
	public final TextInputLayout inputLayout;
	public final AppCompatCheckBox checkBox;

	public ActivityHolder viewModel;

	public InputBinding(Object bindingComponent, View root, int localFieldCount,
	                    AppCompatAutoCompleteTextView categoryInput,
	                    TextInputLayout categoryLayout,
	                    TextInputEditText commentInput,
	                    ImageView clearIcon,
	                    TextInputLayout inputLayout, AppCompatCheckBox checkBox) {
		super(bindingComponent, root, localFieldCount);
		this.categoryInput = categoryInput;
		this.commentInput = commentInput;
		this.clearIcon = clearIcon;
		this.inputLayout = inputLayout;
		this.checkBox = checkBox;
	}


	/**
	 * DetailBinding passes the contact value here whenever bit 0x2, 0x10 or 0x20 is dirty.
	 * That value is null when viewModel, contact or its value is null, so implementations must
	 * accept null.
	 */
	public abstract void setItems(ActivityHolder items);
}
