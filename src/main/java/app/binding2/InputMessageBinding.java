/*
 * Declares the view references and the color property of the incoming-message layout; a subclass
 * supplies the data-binding logic, including how setColor marks the color for rebinding. The 0
 * passed to ViewDataBinding is the count of observed local fields, so no observable object is
 * tracked.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class InputMessageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ShapeableImageView avatarImage;

  public final ImageView visibilityFileIcon;

  public final LinearLayout visibilityFileButton;

  public final TextView dateText;

  public final TextView messageText;

  public final TextView visibilityText;

  /**
   * Written by the subclass's setColor and read in its executeBindings pass.
   */
  public int color;

  static {
    DEFAULT_VALUE = 0;
  }

  public InputMessageBinding(Object _bindingComponent, View _root,
      LinearLayout visibilityFileButton, ShapeableImageView avatarImage, ImageView visibilityFileIcon,
      TextView dateText, TextView messageText, TextView visibilityText) {
    super(_bindingComponent, _root, 0);
    this.visibilityFileButton = visibilityFileButton;
    this.avatarImage = avatarImage;
    this.visibilityFileIcon = visibilityFileIcon;
    this.dateText = dateText;
    this.messageText = messageText;
    this.visibilityText = visibilityText;
  }

  public abstract void setColor(int color);
}
