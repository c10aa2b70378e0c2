/*
 * Abstract data-binding base for a layout with a check box and a label. Subclasses keep tintValue
 * and implement the two setters that bind it to the views.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxTextBinding extends ViewDataBinding {
  /**
   * Zero matches the 0 passed to the superclass constructor, because this layout has no observable
   * fields to watch.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final CheckBox checkBox;

  public final TextView label;

  public int tintValue;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public CheckBoxTextBinding(Object _bindingComponent, View _root, CheckBox checkBox,
      TextView label) {
    super(_bindingComponent, _root, 0);
    this.checkBox = checkBox;
    this.label = label;
  }

  public abstract void setTintValue(int tintValue);

  public abstract void setHighlight(int highlight);
}
