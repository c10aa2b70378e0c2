/*
 * Keeps a LinearLayout root with the CardView and ImageView inside it, all supplied by the caller;
 * getRoot returns the LinearLayout, not the card.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
  public final LinearLayout root;

  public final CardView card;

  public final ImageView image;

  public ImageCardBinding(LinearLayout root, CardView card, ImageView image) {
    this.root = root;
    this.card = card;
    this.image = image;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
