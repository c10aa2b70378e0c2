/*
 * Wraps the root and up to three child views of several layouts, and variant records which layout
 * built it. getRoot picks its cast from variant, so the root's real type must match the variant or
 * a ClassCastException follows.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// Shared by several layouts; variant tells which layout and which root type is held.
public final class ConstraintRootBinding implements ViewBinding {
  public final int variant;

  public final ViewGroup rootView;

  public final View firstChild;

  public final View secondChild;

  public final View thirdChild;

  public ConstraintRootBinding(ViewGroup rootView, View firstChild, View secondChild,
      View thirdChild, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstChild = firstChild;
    this.secondChild = secondChild;
    this.thirdChild = thirdChild;
  }

  /**
   * Every branch casts rootView to ConstraintLayout, so this fails for a variant whose root is
   * another type, such as the LinearLayout that getRoot expects for variant 2.
   */
  public final ConstraintLayout getConstraintRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  public final View getRoot() {
    // Variant 2 returns the root as a LinearLayout, while 0, 1 and any other value go through
    // getConstraintRoot.
    switch (variant) {
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return (LinearLayout) rootView;
      default:
        return getConstraintRoot();
    }
  }
}
