/*
 * Holds the container, spinner and input views passed up by a subclass constructor, plus the
 * ContactItem viewModel that RateLayoutBinding's setVariable assigns and its executeBindings and
 * listeners read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.ContactItem;

public abstract class SpinnerBindingBase extends ViewDataBinding {
  public final LinearLayout container;

  public final AppCompatSpinner spinner;

  public final AppCompatAutoCompleteTextView input;

  public ContactItem viewModel;

  public SpinnerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatSpinner spinner, AppCompatAutoCompleteTextView input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.spinner = spinner;
    this.input = input;
  }
}
