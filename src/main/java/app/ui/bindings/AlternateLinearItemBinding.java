/*
 * Holds views the caller has already found as public fields, so the code that fills the card reads
 * them directly; getRoot returns the same outer layout as the root field.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding2.DiaryItemScoreBinding;

/** The old diary feed's assistant card (component_your_assistant): its score card and loading row. */
public final class AlternateLinearItemBinding implements ViewBinding {
  public final LinearLayout root;
  /**
   * A nested binding: the score card's own views are reached through it.
   */
  public final DiaryItemScoreBinding content;
  public final LinearLayout container;
  public final LinearLayout layoutLoading;

  public AlternateLinearItemBinding(LinearLayout root, DiaryItemScoreBinding content,
      LinearLayout container, LinearLayout layoutLoading) {
    this.root = root;
    this.content = content;
    this.container = container;
    this.layoutLoading = layoutLoading;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
