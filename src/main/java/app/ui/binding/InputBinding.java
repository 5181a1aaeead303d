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
 * Base for the input layout included by DetailBinding. nameLayout is accepted but not stored.
 */
public abstract class InputBinding extends ViewDataBinding {
	public final AppCompatAutoCompleteTextView nameInput;
	public final TextInputEditText numberInput;
	public final ImageView importIcon;
	public final TextInputLayout numberLayout;
	public final AppCompatCheckBox checkBox;

	public ActivityHolder viewModel;

	public InputBinding(Object bindingComponent, View root, int localFieldCount,
	                    AppCompatAutoCompleteTextView nameInput,
	                    TextInputLayout nameLayout,
	                    TextInputEditText numberInput,
	                    ImageView importIcon,
	                    TextInputLayout numberLayout, AppCompatCheckBox checkBox) {
		super(bindingComponent, root, localFieldCount);
		this.nameInput = nameInput;
		this.numberInput = numberInput;
		this.importIcon = importIcon;
		this.numberLayout = numberLayout;
		this.checkBox = checkBox;
	}


	/**
	 * DetailBinding passes the contact value here whenever bit 0x2, 0x10 or 0x20 is dirty.
	 * That value is null when viewModel, contact or its value is null, so implementations must
	 * accept null.
	 */
	public abstract void setViewModel(ActivityHolder viewModel);
}
