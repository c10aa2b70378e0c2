/*
 * Groups a ConstraintLayout root with the views under it so callers can reach them as fields. The
 * constructor stores what it is given without lookups or checks, and getRoot hands back the root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.IconButtonBinding;
import app.binding.MultiTextBinding;

import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * The two focus entries and sayembedButtonNext are themselves bindings, so their own views are
   * reached through those objects rather than through this one.
   */
  public final IconButtonBinding focusFirst;

  public final IconButtonBinding focusSecond;

  public final MultiTextBinding sayembedButtonNext;

  public final LinearLayout sayembedContentImage;

  public ConstraintBinding(ConstraintLayout root,
      IconButtonBinding focusFirst,
      IconButtonBinding focusSecond,
      MultiTextBinding sayembedButtonNext,
      LinearLayout sayembedContentImage) {
    this.root = root;
    this.focusFirst = focusFirst;
    this.focusSecond = focusSecond;
    this.sayembedButtonNext = sayembedButtonNext;
    this.sayembedContentImage = sayembedContentImage;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
