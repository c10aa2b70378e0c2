/*
 * Declares the view references and color property of the outgoing-message layout, which has no
 * avatar view, unlike the incoming variant; the concrete subclass implements setColor and the
 * rebinding. The 0 passed to ViewDataBinding means there are no observed local fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OutputMessageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final LinearLayout visibilityFileButton;

  public final ImageView visibilityFileIcon;

  public final TextView dateText;

  public final TextView messageText;

  public final TextView visibilityText;

  /**
   * The subclass applies this as the visibility text color on its next binding pass.
   */
  public int color;

  static {
    DEFAULT_VALUE = 0;
  }

  public OutputMessageBinding(Object _bindingComponent, View _root,
      LinearLayout visibilityFileButton, ImageView visibilityFileIcon, TextView dateText,
      TextView messageText, TextView visibilityText) {
    super(_bindingComponent, _root, 0);
    this.visibilityFileButton = visibilityFileButton;
    this.visibilityFileIcon = visibilityFileIcon;
    this.dateText = dateText;
    this.messageText = messageText;
    this.visibilityText = visibilityText;
  }

  public abstract void setColor(int color);
}
