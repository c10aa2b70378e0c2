/*
 * Abstract data-binding base for a layout with OK, message and title text views plus an int value.
 * Subclasses implement setValue to store the value and schedule the view update.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding2 extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView btnOk;

  public final TextView dialogMessage;

  public final TextView dialogTitle;

  public int value;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ThreeTextBinding2(Object _bindingComponent, View _root,
      TextView btnOk, TextView dialogMessage, TextView dialogTitle) {
    super(_bindingComponent, _root, 0);
    this.btnOk = btnOk;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  public abstract void setValue(int value);
}
