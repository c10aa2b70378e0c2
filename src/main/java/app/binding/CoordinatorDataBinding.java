/*
 * Wraps the root of several layouts together with one child view and an untyped content object,
 * and variant names the layout. The root type that getRoot expects depends on variant, so a
 * mismatched pair throws ClassCastException when the root is read.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

// Shared by several layouts; variant tells which layout and which root type is held.
public final class CoordinatorDataBinding implements ViewBinding {
  public final int variant;

  public final ViewGroup rootView;

  public final View view;

  public final Object content;

  public CoordinatorDataBinding(ViewGroup rootView, View view, Object content, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.view = view;
    this.content = content;
  }

  /**
   * All branches cast rootView to CoordinatorLayout, so this is only valid for variants whose root
   * is one.
   */
  public final CoordinatorLayout getCoordinatorRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 1:
        return (CoordinatorLayout) rootView;
      case 3:
        return (CoordinatorLayout) rootView;
      default:
        return (CoordinatorLayout) rootView;
    }
  }

  @Override
  public final View getRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    // Variant 0 expects a ConstraintLayout root and 2 a FrameLayout, while 1, 3 and every other
    // value read the root through getCoordinatorRoot.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return getCoordinatorRoot();
      case 2:
        return (FrameLayout) rootView;
      case 3:
        return getCoordinatorRoot();
      default:
        return getCoordinatorRoot();
    }
  }
}
