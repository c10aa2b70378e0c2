/*
 * Exposes the icon, date, hour and value text views of a weight history row, plus one int input,
 * with WeightHistoryItemBinding doing the binding. inflate creates that subclass over
 * base_weight_history, using the caller's parent and attach flag. The value given to
 * setSelectedIndex becomes the icon's tint.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseWeightHistoryBinding extends ViewDataBinding {

    /**
     * Zero local observable fields means no field change can dirty this row.
     */
    public static final int sLocalFieldCount = 0;
    public final TextView dateText;
    public final TextView hourText;
    public final TextView valueText;
    public final AppCompatImageView icon;

    public BaseWeightHistoryBinding(
            Object bindingComponent,
            View view,
            AppCompatImageView icon,
            TextView dateText,
            TextView hourText,
            TextView valueText) {
        super(bindingComponent, view, sLocalFieldCount);

        this.icon = icon;
        this.dateText = dateText;
        this.hourText = hourText;
        this.valueText = valueText;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    /**
     * Passes parent and attachToParent straight to LayoutInflater, so a list adapter can inflate
     * the row sized for its parent without adding it, then wraps the row with no binding
     * component.
     */
    public static BaseWeightHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return new WeightHistoryItemBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.base_weight_history, parent, attachToParent));
    }


    /**
     * The subclass reads this as a colour int. Direct writes take effect only on a later rebind
     * triggered by some other call.
     */
    public int selectedIndex;

}
