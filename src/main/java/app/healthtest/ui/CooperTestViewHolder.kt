/*
 * Binds one Cooper test result: a long-format date, the distance in meters or converted to miles
 * followed by the unit string, and a legend table rebuilt from the SingleLegend on every bind.
 * Tapping the row toggles whether the table is visible.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.binding.DynamicRowBinding
import app.binding.RowDoubleBinding
import app.binding.fitness.TableTestInfoBinding
import app.utils.formatDateLong
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.healthtest.SingleLegend
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestItem

class CooperTestViewHolder(
    private val isMiles: Boolean,
    private val unit: String,
    val binding:TableTestInfoBinding
) : RecyclerView.ViewHolder(binding.contentLayout) {

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }

    fun bind(data: CooperTestItem, legend:SingleLegend) {
        binding.dateText.text = formatDateLong(itemView.context, data.date)

        // In miles mode, meters are divided by 1000 and multiplied by 0.621371, the
        // kilometre-to-mile factor: 5000 meters gives 3.106855, which then goes through
        // formatDecimals with 2 and trimTrailingZeros before display.
        val measure = data.run {
            if(isMiles)
                (meters / 1000) * 0.621371
            else
                meters
        }
        val messageUnit = itemView.context.getString(R.string.txt_distance_flexibility, AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(measure, 2)), unit)
        binding.valueText.text = messageUnit

        val inflater = LayoutInflater.from(itemView.context)
        val lyLegend = binding.rootView
        // Clears rows added by a previous bind, since a recycled holder reuses the same layout and
        // would otherwise stack duplicate legend rows.
        lyLegend.removeAllViews()

        val rowHeader = DynamicRowBinding.inflate(inflater)
        val headerTxt1 = rowHeader.first as TextView
        headerTxt1.text = itemView.context.getString(R.string.txt_categories)
        val headerTxt2 = rowHeader.second as TextView
        // Requires at least one identifier; an empty identifiers list throws here.
        headerTxt2.text = legend.identifiers[0]
        lyLegend.addView(rowHeader.third)

        // One two-column row per category, with the key in the first column and the value in the
        // second, in the map's iteration order.
        legend.categories.entries.toList().forEach {
            val rowCategory = RowDoubleBinding.inflate(inflater)
            val identifier = rowCategory.primaryText
            identifier.text = it.key
            val description = rowCategory.secondaryText as TextView
            description.text = it.value
            lyLegend.addView(rowCategory.getLinearRoot())
        }

        // Shows or hides the legend table
        itemView.setOnClickListener {
            lyLegend.visibility = if (lyLegend.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
