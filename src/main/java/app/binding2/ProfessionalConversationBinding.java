/*
 * Declares the views of the professional-to-conversation item layout: avatar, icon, category and
 * name. Subclasses implement setColor, and the 0 given to ViewDataBinding means no local fields
 * are observed.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfessionalConversationBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ShapeableImageView avatarImage;

  public final AppCompatImageView iconImage;

  public final TextView categoryText;

  public final TextView nameText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProfessionalConversationBinding(Object _bindingComponent, View _root,
      ShapeableImageView avatarImage,
      AppCompatImageView iconImage, TextView categoryText, TextView nameText) {
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.categoryText = categoryText;
    this.nameText = nameText;
  }

  /**
   * ProfessionalConversationBindingImpl implements this with an empty body, so calls change
   * nothing.
   */
  public abstract void setColor(int color);
}
