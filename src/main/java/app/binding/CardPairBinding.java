/*
 * Holds a LinearLayout root and two CardView children that the constructor receives ready-made,
 * and getRoot returns the LinearLayout to whoever adds or shows the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CardView leftCard;

  public final CardView rightCard;

  public CardPairBinding(LinearLayout rootView, CardView leftCard, CardView rightCard) {
    this.rootView = rootView;
    this.leftCard = leftCard;
    this.rightCard = rightCard;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
