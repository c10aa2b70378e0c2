/*
 * Binds one body measurement row: the formatted date, the perimeter followed by the given unit
 * string, and a fixed perimeter label.
 */
package app.healthtest.ui

import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoBasicDataBinding
import app.utils.formatDateLong
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem

class MeasurementViewHolder(
    val binding: InfoBasicDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MeasurementsDataItem, unit: String, isMetric: Boolean) = with(binding) {
        date.text = formatDateLong(root.context, item.date)
        // When isMetric is true, the stored perimeter is divided by 2.54, so 254 becomes 100;
        // otherwise it is shown as stored.
        val measure = if (isMetric) item.perimeter / 2.54 else item.perimeter
        value.text = String.format("%s %s", AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(measure, 2)), unit)
        binding.unit.text = root.context.getString(R.string.txt_perimeter_label)
    }
}
