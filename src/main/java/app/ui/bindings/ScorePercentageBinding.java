/*
 * Gathers one score card's already-found views (an icon, a progress bar and four text views) as
 * public fields for the code that fills the card; nothing here sets their values.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** The old diary feed's training card content (a score card with its icon and progress). */
public final class ScorePercentageBinding implements ViewBinding {
  public final CardView root;
  public final AppCompatImageView icon;
  public final ProgressBar progress;
  public final TextView detailsAction;
  public final TextView subtitle;
  public final TextView title;
  public final TextView subscore;

  public ScorePercentageBinding(CardView root, AppCompatImageView icon, ProgressBar progress,
      TextView detailsAction, TextView subtitle, TextView title, TextView subscore) {
    this.root = root;
    this.icon = icon;
    this.progress = progress;
    this.detailsAction = detailsAction;
    this.subtitle = subtitle;
    this.title = title;
    this.subscore = subscore;
  }

  /**
   * Returns the CardView root typed as a plain View, the same object as the root field.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
