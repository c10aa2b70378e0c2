/*
 * Abstract data-binding base for a footer layout with one button and one title. Subclasses hold
 * the dirty-flag logic, and the two abstract setters are how callers change the colors that the
 * binding applies.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public abstract class WorkoutBinding extends ViewDataBinding {
  public static final int NONE;

  public final CustomButton button;

  public final AppCompatTextView title;

  /**
   * buttonColor and textColor are read by the subclass's executeBindings. Set them through the
   * setters, because writing the fields directly marks nothing dirty.
   */
  public int buttonColor;

  public int textColor;

  static {
    NONE = 0;
  }

  public WorkoutBinding(Object _bindingComponent, View _root,
      CustomButton button, AppCompatTextView title) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.title = title;
  }

  public abstract void setButtonColor(int value);

  public abstract void setTextColor(int value);

  /** The custom poll list's footer (item_poll_footer). */
  public static WorkoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_poll_footer, parent, attachToParent);
  }
}
