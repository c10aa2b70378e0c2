/*
 * Bundles a LinearLayout root with its child views and three nested bindings (header, status and
 * content) so callers can reach each one by field. Nothing is looked up here; the caller provides
 * every reference.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.IconButtonBinding;
import app.binding2.DiaryItemScoreBinding;

import androidx.viewbinding.ViewBinding;

public final class DiaryItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final IconButtonBinding header;

  public final DiaryItemScoreBinding status;

  /**
   * content is a SessionBinding, whose getRoot type depends on the variant it was built with.
   */
  public final SessionBinding content;

  public final LinearLayout layout;

  public final TextView view;

  public DiaryItemBinding(LinearLayout root, IconButtonBinding header,
      DiaryItemScoreBinding status, SessionBinding content, LinearLayout layout,
      TextView view) {
    this.root = root;
    this.header = header;
    this.status = status;
    this.content = content;
    this.layout = layout;
    this.view = view;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
