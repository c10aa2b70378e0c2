/*
 * Holds a LinearLayout root and the views below it, passed in by the caller and kept as final
 * fields; getRoot returns the root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.IconButtonBinding;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * include3, includeVo2 and loadingPast are themselves bindings, so their inner views are reached
   * through them, not through this class.
   */
  public final IconButtonBinding include3;

  public final ScorePercentageBinding includeVo2;

  public final SessionBinding loadingPast;

  public final LinearLayout lyVo2HistoryContent;

  public final TextView tvTitleVo2History;

  public DetailBinding(LinearLayout root,
      IconButtonBinding include3,
      ScorePercentageBinding includeVo2,
      SessionBinding loadingPast,
      LinearLayout lyVo2HistoryContent,
      TextView tvTitleVo2History) {
    this.root = root;
    this.include3 = include3;
    this.includeVo2 = includeVo2;
    this.loadingPast = loadingPast;
    this.lyVo2HistoryContent = lyVo2HistoryContent;
    this.tvTitleVo2History = tvTitleVo2History;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
