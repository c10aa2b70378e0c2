/*
 * Abstract data-binding base for an option item with a material card, an icon and a text. A
 * subclass keeps tintColor and applies it when its bindings run.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class OptionCardBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final MaterialCardView cardviewItemOption;

  public final AppCompatImageView icon;

  public final TextView text;

  public int tintColor;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public OptionCardBinding(Object _bindingComponent, View _root,
      MaterialCardView cardviewItemOption, AppCompatImageView icon, TextView text) {
    super(_bindingComponent, _root, 0);
    this.cardviewItemOption = cardviewItemOption;
    this.icon = icon;
    this.text = text;
  }

  public abstract void setTintColor(int tintColor);

  public abstract void setHighlight(int highlight);

  /** Binds an inflated item_option_button_with_text. */
  public static OptionCardBinding bind(View view) {
    return new OptionCardDataBinding(null, view);
  }
}
