/*
 * Shows a VO2 test as a header item at position 0, followed by one row per entry of vO2TestData.
 * Position 0 maps to view type 0. Its holder is built by inflating content_vo2_test and finding
 * each child view by ID for a ContentVo2TestBinding. Every other position maps to type 1 and a
 * Vo2RowHolder that reads vO2TestData[position - 1]. The header binds the title, the left and
 * right actions, and either the chart with its legend or the no-data text, all from headerData.
 * Each row binds a date, a fixed unit label and the VO2 value formatted with two decimals.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoBasicDataBinding
import app.ui.bindings.ContentVo2TestBinding
import app.utils.formatDateLong
import com.Zaltalin.TgApp.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import ui.header.HeaderTestData
import androidx.viewbinding.ViewBindings

class Vo2TestAdapter(
    private val headerData: HeaderTestData,
    private val vO2TestData: V02TestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One header item plus one per data entry, so an empty vO2TestData still shows the header.
     */
    override fun getItemCount(): Int {
        return vO2TestData.size + 1
    }

    /**
     * These values must agree with the branches in onCreateViewHolder: 0 builds the header and 1
     * builds rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class chooses the branch, and any other holder class is left unbound.
        when (holder) {
            is SummaryViewHolder -> holder.binding.run {
                headerData.run {
                    titleText.text = title
                    (headerAssistant as HeaderAssistant).setOnClickLeftListener { onClickLeft() }
                    (headerAssistant as HeaderAssistant).setOnClickRightListener { onClickRight() }
                    // isEmpty hides the legend and chart and shows the no-data text. The else
                    // branch changes no visibility.
                    if (isEmpty) {
                        legendLayout.visibility = View.GONE
                        lineChart.visibility = View.GONE
                        noDataText.visibility = View.VISIBLE
                    } else {
                        // A null lineData leaves the chart without new series. The cast
                        // throws if lineChart is not a LineChartExt.
                        lineData?.let { data -> (lineChart as LineChartExt).setLineData(data) }
                        // The legend always shows the milliliters-per-minute string, whatever the
                        // data.
                        val text =
                            holder.itemView.context.getString(R.string.txt_milliliters_per_minute)
                        legendText.text = text
                    }
                }
            }
            is Vo2RowHolder -> holder.binding.run {
                // The index is shifted by one for the header, so position 1 reads index 0.
                vO2TestData[position - 1].let { item ->
                    date.text = formatDateLong(holder.itemView.context, item.date)
                    // Every row shows the same unit string; only the date and value change.
                    unit.text =
                        holder.itemView.context.getString(R.string.txt_milliliters_per_minute_large)
                    // The VO2 value is formatted with 2 as the decimals argument, then its
                    // trailing zeros are trimmed.
                    value.text = AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(item.vo2, 2))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // Inflated with attachToRoot false, so RecyclerView adds the view itself while the
                // parent still supplies layout params.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_vo2_test, parent, false)
                // Throws ClassCastException if the layout root is not a LinearLayout.
                val rootLayout = view as LinearLayout
                // Each child is found by ID and cast to its expected type. A missing ID throws
                // NullPointerException naming the resource, so a mismatch between layout and code
                // fails at creation.
                val headerAssistant = ViewBindings.findChildViewById<View>(view, R.id.header_assistant) as HeaderAssistant?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.header_assistant)
                    )
                val lineChart = ViewBindings.findChildViewById<View>(view, R.id.line_chart_vO2_test) as LineChartExt?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.line_chart_vO2_test)
                    )
                val legendLayout = ViewBindings.findChildViewById<View>(view, R.id.ly_legend) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.ly_legend)
                    )
                val noDataText = ViewBindings.findChildViewById<View>(view, R.id.tv_health_test_not_data) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.tv_health_test_not_data)
                    )
                val titleText = ViewBindings.findChildViewById<View>(view, R.id.tv_health_test_title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.tv_health_test_title)
                    )
                val legendText = ViewBindings.findChildViewById<View>(view, R.id.tv_legend_vO2_test) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.tv_legend_vO2_test)
                    )
                // The arguments are positional, and several share a type: two LinearLayouts and
                // three TextViews. A swap would still compile, so this order alone decides which
                // view each binding property refers to.
                SummaryViewHolder(
                    ContentVo2TestBinding(
                        rootLayout,
                        headerAssistant,
                        lineChart,
                        legendLayout,
                        noDataText,
                        titleText,
                        legendText
                    )
                )
            }
            else -> Vo2RowHolder(
                InfoBasicDataBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }
}
