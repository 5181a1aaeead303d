/*
 * Holds the two SwitchCompat views passed up by a subclass, plus the SettingsModel viewModel that
 * SettingsLayoutBinding's setVariable assigns and its executeBindings, listeners and click handler
 * read.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.SettingsModel;

public abstract class SwitchBindingBase extends ViewDataBinding {
  public final SwitchCompat whiteListSwitch;

  public final SwitchCompat hideWhenEndSwitch;

  public SettingsModel viewModel;

  public SwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat whiteListSwitch, SwitchCompat hideWhenEndSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.whiteListSwitch = whiteListSwitch;
    this.hideWhenEndSwitch = hideWhenEndSwitch;
  }
}
