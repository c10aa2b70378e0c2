/*
 * Holds a root and three child views for several button-like layouts, and variant records which
 * layout and root type apply. bind fills it from a FrameLayout root that holds a card, an icon and
 * a text, and sets variant 2. The other constructors set the same fields from different argument
 * orders, and getRoot and getFrameRoot choose their casts from variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;
import androidx.viewbinding.ViewBindings;

// Shared by several layouts; variant tells which layout and which root type is held.
public final class IconButtonBinding implements ViewBinding {
  public final int variant;

  public final ViewGroup rootView;

  public final View frame;

  public final View primaryView;

  public final View secondaryView;

  public IconButtonBinding(ViewGroup rootView, View frame, View primaryView, View secondaryView,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.frame = frame;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
  }

  /**
   * Looks up the card, the icon and the text in that order, and throws NullPointerException naming
   * the first id that is missing.
   */
  public static IconButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_button_with_icon;
      CardView itemButtonWithIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (itemButtonWithIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_button;
      AppCompatImageView ivIconButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconButton == null) {
        break missingId;
      }

      id = R.id.tv_text_button_icon;
      TextView tvTextButtonIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextButtonIcon == null) {
        break missingId;
      }

      // CardView is a FrameLayout, so Java picks the constructor whose frame parameter is a
      // FrameLayout. The card becomes frame, the image secondaryView and the text primaryView, so
      // getCard returns the text and getIcon returns the image.
      return new IconButtonBinding((FrameLayout) rootView, itemButtonWithIcon, ivIconButton,
          tvTextButtonIcon, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Variants 2 to 4 return the root itself. Every other variant returns the frame child instead,
   * cast to FrameLayout.
   */
  public final FrameLayout getFrameRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 2:
        return (FrameLayout) rootView;
      case 3:
        return (FrameLayout) rootView;
      case 4:
        return (FrameLayout) rootView;
      default:
        return (FrameLayout) frame;
    }
  }

  @Override
  public final View getRoot() {
    ViewGroup rootView = this.rootView;
    int variant = this.variant;
    // Variants 0 and 1 expect a ConstraintLayout root, and both inner branches cast it the same
    // way. Variant 5 expects a LinearLayout, and 2 to 4 and any other value go through
    // getFrameRoot. For variant 6 this means getRoot returns frame, not rootView.
    switch (variant) {
      case 0:
        {
          ConstraintLayout layout;
          switch (variant) {
            case 0:
              layout = (ConstraintLayout) rootView;
              break;
            default:
              layout = (ConstraintLayout) rootView;
              break;
          }
          return layout;
        }
      case 1:
        {
          ConstraintLayout layout;
          switch (variant) {
            case 0:
              layout = (ConstraintLayout) rootView;
              break;
            default:
              layout = (ConstraintLayout) rootView;
              break;
          }
          return layout;
        }
      case 2:
        return getFrameRoot();
      case 3:
        return getFrameRoot();
      case 4:
        return getFrameRoot();
      case 5:
        return (LinearLayout) rootView;
      default:
        return getFrameRoot();
    }
  }

  /**
   * Sets the same fields as the first constructor, but types frame as FrameLayout and primaryView
   * as TextView, and takes the last two views in the order secondary, then primary.
   */
  public IconButtonBinding(ViewGroup rootView, FrameLayout frame, View secondaryView,
      TextView primaryView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.frame = frame;
    this.secondaryView = secondaryView;
    this.primaryView = primaryView;
  }

  /**
   * Always sets variant 6, so getRoot on such a binding yields the frame argument rather than the
   * ConstraintLayout root.
   */
  public IconButtonBinding(FrameLayout frame, ConstraintLayout rootView, LinearLayout secondaryView,
      TextView primaryView) {
    this.variant = 6;
    this.frame = frame;
    this.rootView = rootView;
    this.secondaryView = secondaryView;
    this.primaryView = primaryView;
  }

  // The names an exercise history's month row (SessionHistoryAdapter) reads: its title and the
  // list of its sessions.
  public final View getCard() { return primaryView; }

  public final View getIcon() { return secondaryView; }
}
