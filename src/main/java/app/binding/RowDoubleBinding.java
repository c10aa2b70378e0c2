/*
 * Holds a root, one first child and two texts for several layouts, and variant tells which layout
 * built it. inflate builds a two-column row with variant 1 and a LinearLayout root.
 * inflateGenericTextSettings builds a settings text screen with variant 3 and a CoordinatorLayout
 * root. getRoot casts the root by variant, so the variant and the root type must agree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.ui.ToolbarComponent;
import androidx.viewbinding.ViewBindings;

// Shared by several layouts; variant tells which layout and which root type is held.
public final class RowDoubleBinding implements ViewBinding {
  public final int variant;

  public final ViewGroup rootView;

  public final View firstChild;

  public final View secondaryText;

  public final TextView primaryText;

  public RowDoubleBinding(ViewGroup rootView, View firstChild, View secondaryText,
      TextView primaryText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstChild = firstChild;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
  }

  public static RowDoubleBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes are not turned into layout
    // parameters, and the caller supplies them when adding the row.
    View root = inflater.inflate(R.layout.item_row_double, null, false);
    int id;
    // Lookups run separator, column 1, then column 2, and the first missing view breaks out with
    // id naming it for the exception.
    missingId: {
      id = R.id.line_separator;
      LinearLayout lineSeparator = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.tv_column_1;
      TextView tvColumn1 = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvColumn1 == null) {
        break missingId;
      }

      id = R.id.tv_column_2;
      TextView tvColumn2 = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvColumn2 == null) {
        break missingId;
      }

      // With a LinearLayout separator, Java picks the constructor that takes a ViewGroup child, so
      // column 1 becomes primaryText and column 2 secondaryText.
      return new RowDoubleBinding((LinearLayout) root, lineSeparator, tvColumn1, tvColumn2, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RowDoubleBinding inflateGenericTextSettings(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.generic_text_settings_layout, null, false);
    int id;
    missingId: {
      id = R.id.toolbar_component;
      ToolbarComponent toolbarComponent = (ToolbarComponent) ViewBindings.findChildViewById(root, id);
      if (toolbarComponent == null) {
        break missingId;
      }

      id = R.id.tv_settings_generic_text_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_settings_generic_text_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Which overload runs depends on whether ToolbarComponent is a ViewGroup. That decides
      // whether the message lands in secondaryText (first constructor) or in primaryText (second).
      return new RowDoubleBinding((CoordinatorLayout) root, toolbarComponent, tvMessage, tvTitle,
          3);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Casts rootView to LinearLayout in every branch, so this is only valid for variants 1 and 2,
   * whose roots getRoot treats as linear.
   */
  public final LinearLayout getLinearRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 1:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  @Override
  public final View getRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    // Variant 0 is a ConstraintLayout, 1 and 2 a LinearLayout, 3 a CoordinatorLayout and any other
    // value a FrameLayout; a wrong pairing throws ClassCastException.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return getLinearRoot();
      case 2:
        return getLinearRoot();
      case 3:
        return (CoordinatorLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

  /**
   * Differs from the first constructor by taking a ViewGroup child and the texts in the order
   * primary, then secondary. Calls with a ViewGroup child and two TextViews land here.
   */
  public RowDoubleBinding(ViewGroup rootView, ViewGroup firstChild, TextView primaryText,
      TextView secondaryText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstChild = firstChild;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
