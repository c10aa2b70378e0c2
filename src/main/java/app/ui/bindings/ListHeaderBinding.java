/*
 * Holds a ConstraintLayout root with a title, a LinearLayout, a RecyclerView and two nested
 * bindings, all passed in by the caller; getRoot returns the root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconButtonBinding;

import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final SessionBinding includeLoading;

  public final IconButtonBinding include2;

  public final LinearLayout layoutNextSessions;

  public final RecyclerView rvDiaryNextSessionList;

  public final TextView tvTitleExcersiceList;

  /**
   * The parameters do not follow field order. root comes third, and the last parameter, include,
   * is stored as includeLoading, so positional calls must follow this signature.
   */
  public ListHeaderBinding(LinearLayout layoutNextSessions,
      TextView tvTitleExcersiceList,
      ConstraintLayout root,
      RecyclerView rvDiaryNextSessionList,
      IconButtonBinding include2, SessionBinding include) {
    this.root = root;
    this.includeLoading = include;
    this.include2 = include2;
    this.layoutNextSessions = layoutNextSessions;
    this.rvDiaryNextSessionList = rvDiaryNextSessionList;
    this.tvTitleExcersiceList = tvTitleExcersiceList;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
