/*
 * Abstract data-binding base for a dialog with title, message, OK and cancel text views. The int
 * value is stored by a subclass's setValue and applied when bindings run; DialogTextBinding uses
 * it as the OK button's text colour.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView btnCancel;

  public final TextView btnOk;

  public final TextView dialogMessage;

  public final TextView dialogTitle;

  public int value;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DialogBinding(Object _bindingComponent, View _root, TextView btnOk,
      TextView btnCancel, TextView dialogMessage, TextView dialogTitle) {
    super(_bindingComponent, _root, 0);
    this.btnOk = btnOk;
    this.btnCancel = btnCancel;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  public abstract void setValue(int value);
}
