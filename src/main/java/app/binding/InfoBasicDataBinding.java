/*
 * Binds a list row that shows a date, a unit and a value inside a ConstraintLayout. inflate
 * creates the row for a RecyclerView, finds the three text views by id and wraps them with variant
 * 1. getRoot returns the root whatever the variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;
import androidx.viewbinding.ViewBindings;

public final class InfoBasicDataBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  public final TextView tvInfoBasicDataDate;

  public final TextView tvInfoBasicDataUnit;

  public final TextView tvInfoBasicDataValue;

  public InfoBasicDataBinding(ConstraintLayout rootView, TextView tvInfoBasicDataDate,
      TextView tvInfoBasicDataUnit, TextView tvInfoBasicDataValue, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.tvInfoBasicDataDate = tvInfoBasicDataDate;
    this.tvInfoBasicDataUnit = tvInfoBasicDataUnit;
    this.tvInfoBasicDataValue = tvInfoBasicDataValue;
  }

  public static InfoBasicDataBinding inflate(LayoutInflater inflater, RecyclerView parent) {
    // Passing the parent with attachToRoot false builds the root's layout parameters for the
    // RecyclerView but leaves adding the row to the RecyclerView itself.
    View root = inflater.inflate(R.layout.item_info_basic_data_test, parent, false);
    int id;
    // A missing view breaks out with id set to the one that failed, so the exception names the
    // first absent text view in the order date, unit, value.
    missingId: {
      id = R.id.tv_info_basic_data_date;
      TextView tvInfoBasicDataDate = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvInfoBasicDataDate == null) {
        break missingId;
      }

      id = R.id.tv_info_basic_data_unit;
      TextView tvInfoBasicDataUnit = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvInfoBasicDataUnit == null) {
        break missingId;
      }

      id = R.id.tv_info_basic_data_value;
      TextView tvInfoBasicDataValue = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvInfoBasicDataValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new InfoBasicDataBinding((ConstraintLayout) root, tvInfoBasicDataDate,
          tvInfoBasicDataUnit, tvInfoBasicDataValue, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    int variant = this.variant;
    ConstraintLayout rootView = this.rootView;
    switch (variant) {
      default:
        return rootView;
    }
  }
}
