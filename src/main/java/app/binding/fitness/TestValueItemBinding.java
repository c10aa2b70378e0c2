/*
 * Plain ViewBinding holding a LinearLayout row and four text views for a name, value, unit and
 * date, with getRoot() returning the row.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TestValueItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView nameText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView dateText;

    /**
     * The tvWeight parameters map in order to nameText, valueText, unitText and dateText.
     */
    public TestValueItemBinding(LinearLayout rootLayout, TextView tvWeightName, TextView tvWeightData, TextView tvWeightUnit, TextView tvWeightDate) {
        this.rootLayout = rootLayout;
        this.nameText = tvWeightName;
        this.valueText = tvWeightData;
        this.unitText = tvWeightUnit;
        this.dateText = tvWeightDate;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
