/*
 * Lists Rockport test results below a chart header, using the same layout as the flexibility
 * adapter. Position 0 is the chart card, whose required views are checked one by one and wrapped
 * in a ContentRockportTestBinding held by ProgressViewHolder. Every later position shows one entry
 * of rockportData.tests in a RockportItemViewHolder. A bound row shows the date and the VO2max
 * text. Its expandable content starts with the first legend identifier and then lists every legend
 * category, with keys shown exactly as stored.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.binding.DynamicRowBinding
import app.binding.RowDoubleBinding
import app.binding.fitness.TableTestInfoBinding
import app.binding2.ContentRockportTestBinding
import app.holders.SecondaryClickListener
import com.Zaltalin.TgApp.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import ui.header.HeaderTestData
import util.getFormattedDateLong
import androidx.viewbinding.ViewBindings

internal class RockportTestAdapter(
    private val data: HeaderTestData,
    private val rockportData: RockportTestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * The count is one more than the number of tests, to make room for the header; with no tests,
	 * only the header is shown.
	 */
	override fun getItemCount() = rockportData.tests.size + 1

	// Position 0 is the chart header, every other position is a test row.
	override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		if (viewType == 0) {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.content_rockport_test, parent, false)
			val layout = view as LinearLayout
			// missingId follows the lookup in progress, so the exception below names the first
			// required view that was not found.
			var missingId = R.id.header_assistant
			val assistant = ViewBindings.findChildViewById<View>(view, R.id.header_assistant) as HeaderAssistant?
			if (assistant != null) {
				missingId = R.id.line_chart_rockport_test
				val lineChart = ViewBindings.findChildViewById<View>(view, R.id.line_chart_rockport_test) as LineChartExt?
				if (lineChart != null) {
					missingId = R.id.ly_legend
					val legendLayout = ViewBindings.findChildViewById<View>(view, R.id.ly_legend) as LinearLayout?
					if (legendLayout != null) {
						missingId = R.id.tv_health_test_not_data
						val noDataText = ViewBindings.findChildViewById<View>(view, R.id.tv_health_test_not_data) as TextView?
						if (noDataText != null) {
							missingId = R.id.tv_health_test_title
							val titleText = ViewBindings.findChildViewById<View>(view, R.id.tv_health_test_title) as TextView?
							if (titleText != null) {
								missingId = R.id.tv_legend_rockport_test
								val legendText = ViewBindings.findChildViewById<View>(view, R.id.tv_legend_rockport_test) as TextView?
								if (legendText != null) {
									val binding = ContentRockportTestBinding(
										layout, layout, assistant, lineChart, legendLayout, noDataText, titleText, legendText)
									return ProgressViewHolder(binding)
								}
							}
						}
					}
				}
			}
			// Reached only when one of the nested lookups returned null.
			throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
		}
		// Row holders here carry only the binding, because no unit or gender is needed to show
		// VO2max.
		val binding = TableTestInfoBinding.inflateTableTestInfo(
			LayoutInflater.from(parent.context), parent)
		return RockportItemViewHolder(binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Any holder that is not a ProgressViewHolder is treated as a row and cast to
		// RockportItemViewHolder.
		if (holder is ProgressViewHolder) {
			val binding = holder.binding
			binding.titleText.text = data.title
			val assistant = binding.headerAssistant as HeaderAssistant
			assistant.setOnClickLeftListener { data.onClickLeft() }
			assistant.setOnClickRightListener { data.onClickRight() }
			// With no data, the legend and chart are hidden and the no-data text is shown; the
			// else branch changes no visibility.
			if (data.noData) {
				(binding.legendLayout as LinearLayout).visibility = View.GONE
				(binding.lineChart as LineChartExt).visibility = View.GONE
				binding.noDataText.visibility = View.VISIBLE
			} else {
				// A null chartData leaves the chart's current data in place.
				data.chartData?.let { (binding.lineChart as LineChartExt).setLineData(it) }
				(binding.legendText as TextView).text =
					holder.itemView.context.getString(R.string.txt_vo2max_rockport_test_legend)
			}
		} else {
			val itemHolder = holder as RockportItemViewHolder
			// Subtracting 1 skips the header, so position 1 reads tests[0].
			val item = rockportData.tests[position - 1]
			val legend = rockportData.legend
			val binding = itemHolder.binding
			val itemView = itemHolder.itemView
			binding.dateText.text = itemView.context.getFormattedDateLong(item.date)
			// Joins the VO2max item text and the unit text with one space between them. VO2max
			// goes through formatDecimals with 2 and, unlike the flexibility distance, is not
			// passed to trimTrailingZeros.
			val valueText = String.format(
				"%s %s",
				itemView.context.getString(
					R.string.txt_vo2max_rockport_test_item,
					AppHelpers.formatDecimals(item.vo2max, 2)
				),
				itemView.context.getString(
					R.string.unit_rockport_test
				)
			)
			binding.valueText.text = valueText
			val layoutInflater = LayoutInflater.from(itemView.context)
			(binding.arrowView as ImageView).let { expandedArrow ->
				val contentLayout = binding.rootView
				// Removes rows from a previously bound test, because the holder's layout is
				// reused.
				contentLayout.removeAllViews()

				// The header row reads identifiers[0], so the legend must have at least one
				// identifier, or an IndexOutOfBoundsException is thrown.
				DynamicRowBinding.inflate(layoutInflater).run {
					(first as TextView).text = itemView.context.getString(R.string.txt_categories)
					(second as TextView).text = legend.identifiers[0]
					contentLayout.addView(third)
				}

				// Adds one row for each legend category. The legend is the same for every test, so
				// every expanded row shows the same categories.
				for (category in legend.categories) {
					RowDoubleBinding.inflate(layoutInflater).run {
						primaryText.text = category.key
						(secondaryText as TextView).text = category.value
						contentLayout.addView(linearRoot)
					}
				}

				// Each bind replaces the listener; it receives the content layout, the number 8
				// and the arrow image.
				itemView.setOnClickListener(
					SecondaryClickListener(contentLayout, 8, expandedArrow))
			}
		}
	}
}
