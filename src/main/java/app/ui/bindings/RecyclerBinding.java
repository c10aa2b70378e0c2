/*
 * Holds a ConstraintLayout root, a LinearLayout, a RecyclerView and two nested bindings, all
 * passed in by the caller; getRoot returns the root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconButtonBinding;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final IconButtonBinding include2;

  public final SessionBinding include4;

  public final LinearLayout layout;

  public final RecyclerView list;

  /**
   * layout comes first and root second, unlike the field order, so positional calls must follow
   * this signature.
   */
  public RecyclerBinding(LinearLayout layout, ConstraintLayout root,
      RecyclerView list, IconButtonBinding include2, SessionBinding include4) {
    this.root = root;
    this.include2 = include2;
    this.include4 = include4;
    this.layout = layout;
    this.list = list;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
