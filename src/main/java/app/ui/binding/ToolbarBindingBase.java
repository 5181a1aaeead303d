/*
 * Base for a toolbar binding: it keeps the spinner passed to its constructor and a ViewState
 * viewModel field for a subclass to set, handing the root and local-field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.ViewState;

public abstract class ToolbarBindingBase extends ViewDataBinding {
  public final AppCompatSpinner spinner;

  public ViewState viewModel;

  public ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner spinner, AppCompatButton sendButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
  }
}
