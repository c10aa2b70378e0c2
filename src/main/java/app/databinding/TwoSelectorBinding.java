/*
 * Abstract binding for a screen with two selector items, a confirm button and a toolbar. It holds
 * a button background value and a button text value that subclasses push into the confirm button.
 * It inflates through DataBindingUtil with the sport-activity type layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import app.binding.AbstractSelectorBinding;

public abstract class TwoSelectorBinding extends ViewDataBinding {
  public final AbstractSelectorBinding leftSelector;
  public final AbstractSelectorBinding rightSelector;
  public final CustomButton confirmButton;
  public final ToolbarComponent toolbar;
  /**
   * Both ints are handed unchanged to the button binding adapters, and both are 0 until their
   * setters run.
   */
  public int buttonBackground;
  public int buttonText;

  public TwoSelectorBinding(
          Object _bindingComponent, View _root, AbstractSelectorBinding leftSelector,
          AbstractSelectorBinding rightSelector, CustomButton confirmButton,
          ToolbarComponent toolbar) {
    super(_bindingComponent, _root, 2);
    this.leftSelector = leftSelector;
    this.rightSelector = rightSelector;
    this.confirmButton = confirmButton;
    this.toolbar = toolbar;
  }

  public static final int DEFAULT_VARIABLE_ID = 0;

  public abstract void setButtonBackground(int dataButtonBackground);

  public abstract void setButtonText(int dataButtonText);

    public static TwoSelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_type_register_sport_activity, root, attachToRoot);
    }

    public static TwoSelectorBinding inflate(android.view.LayoutInflater inflater) {
        // Without a parent, the root is returned unattached and without container layout
        // parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_type_register_sport_activity, null, false);
    }
}
