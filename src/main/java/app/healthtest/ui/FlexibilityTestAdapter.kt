/*
 * Lists flexibility test results below a chart header. Position 0 holds the chart card, driven by
 * HeaderTestData, and every later position shows one entry of flexibilityData.tests. The chart
 * card's views are looked up one by one and wrapped in a MultiRootBinding inside LabelViewHolder.
 * Test rows use TableTestInfoBinding inside StrengthInfoHolder, which is built with unit, gender
 * and inches. When a row is bound, it shows the date and distance, then rebuilds its expandable
 * content: a gender line followed by one row for each legend category, and these rows are the same
 * for every test.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiRootBinding
import app.binding.DynamicRowBinding
import app.binding.RowDoubleBinding
import app.binding.fitness.TableTestInfoBinding
import app.holders.PrimaryClickListener
import com.Zaltalin.TgApp.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import ui.header.HeaderTestData
import util.getFormattedDateLong
import java.util.Locale
import androidx.viewbinding.ViewBindings

internal class FlexibilityTestAdapter(
    private val unit: String,
    private val gender: Int,
	private val inches: Boolean,
    private val data: HeaderTestData,
	private val flexibilityData: FlexibilityTestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * The count is one more than the number of tests, to make room for the header. With 3 tests
	 * the count is 4, and positions 1 to 3 map to tests 0 to 2.
	 */
	override fun getItemCount(): Int = flexibilityData.tests.size + 1

	// Position 0 is the chart header, every other position is a test row.
	override fun getItemViewType(position: Int): Int =
		if (position == 0) 0
		else 1

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// viewType 0 occurs only at position 0, so exactly one chart card is created this way.
		if (viewType == 0) {
			val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.content_flexibility_test, parent, false)
			val layout = view as LinearLayout
			// Same pattern as the other adapters: missingId tracks the view being looked up, so
			// the exception below names the first one that was absent.
			var missingId = R.id.header_assistant
			val assistant = ViewBindings.findChildViewById<View>(view, R.id.header_assistant) as HeaderAssistant?
			if (assistant != null) {
				missingId = R.id.line_chart_flexibility_test
				val lineChart = ViewBindings.findChildViewById<View>(view, R.id.line_chart_flexibility_test) as LineChartExt?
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
								missingId = R.id.tv_legend_flexibility_test
								val legendText = ViewBindings.findChildViewById<View>(view, R.id.tv_legend_flexibility_test) as TextView?
								if (legendText != null) {
									val binding = MultiRootBinding(
										layout, layout, assistant, lineChart, legendLayout, noDataText, titleText, legendText, 1)
									return LabelViewHolder(binding)
								}
							}
						}
					}
				}
			}
			// Reached only when one of the nested lookups returned null.
			throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
		}
		// Every position other than 0 gets a test-row holder that carries this adapter's unit,
		// gender and inches.
		val binding = TableTestInfoBinding.inflateTableTestInfo(LayoutInflater.from(parent.context), parent)
		return StrengthInfoHolder(unit, gender, inches, binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Binding branches on the holder's class rather than on the position; any holder that is
		// not a LabelViewHolder is cast to StrengthInfoHolder.
		if (holder is LabelViewHolder) {
			val binding = holder.binding
			(binding.secondView as TextView).text = data.title
			val assistant = binding.imageView as HeaderAssistant
			// The left and right listeners are set again on each bind and only forward clicks to
			// the callbacks in data.
			assistant.setOnClickLeftListener { data.onClickLeft() }
			assistant.setOnClickRightListener { data.onClickRight() }
			// When noData is set, the no-data text is shown and the legend layout and chart are
			// hidden; the else branch sets no visibility.
			if (data.noData) {
				(binding.firstView as TextView).visibility = View.VISIBLE
				(binding.subtitleView as LinearLayout).visibility = View.GONE
				(binding.titleView as LineChartExt).visibility = View.GONE
			} else {
				// The chart is given new data only when chartData is non-null; a null value leaves
				// the chart as it was.
				data.chartData?.let { (binding.titleView as LineChartExt).setLineData(it) }
				(binding.thirdView as TextView).text =
					if (inches) holder.itemView.context.getString(R.string.txt_inches_label)
					else holder.itemView.context.getString(R.string.txt_centimeters_label)
			}
		} else {
			val itemHolder = holder as StrengthInfoHolder
			// Subtracting 1 skips the header, so position 1 reads tests[0].
			val item = flexibilityData.tests[position - 1]
			val categories = flexibilityData.legend.categories
			val binding = itemHolder.binding
			val itemView = itemHolder.itemView
			binding.dateText.text = itemView.context.getFormattedDateLong(item.date)
			// Distance is stored in centimeters and converted to inches when requested.
			val distance = if (itemHolder.inches) item.centimeters / 2.54 else item.centimeters
			// The distance goes through formatDecimals with 2 and then trimTrailingZeros before
			// being placed in the string with the holder's unit. For example, 25.4 cm with inches
			// set gives 25.4 / 2.54 = 10.0 before formatting.
			binding.valueText.text = itemView.context.getString(
				R.string.txt_distance_flexibility,
				AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(distance, 2)),
				itemHolder.unit
			)
			val layoutInflater = LayoutInflater.from(itemView.context)
			(binding.arrowView as ImageView).let { expandedArrow ->
				val contentLayout = binding.rootView
				// Clears rows left over from a previously bound test, so the rows are not
				// duplicated.
				contentLayout.removeAllViews()

				// The first row pairs the categories label with a gender label: gender 0 gives the
				// man label, and any other value gives the woman label.
				DynamicRowBinding.inflate(layoutInflater).run {
					(first as TextView).text = itemView.context.getString(R.string.txt_categories)
					(second as TextView).text =
						if (itemHolder.gender == 0) itemView.context.getString(R.string.txt_man_label)
						else itemView.context.getString(R.string.txt_woman_label)
					contentLayout.addView(third)
				}

				// Each category key is lowercased with the device's default locale and then passed
				// to capitalizeFirst; the value is shown unchanged.
				for (category in categories) {
					RowDoubleBinding.inflate(layoutInflater).run {
						primaryText.text = TextAndPhotoHelpers.capitalizeFirst(category.key.lowercase(Locale.getDefault()))
						(secondaryText as TextView).text = category.value
						contentLayout.addView(linearRoot)
					}
				}

				// A new listener replaces the earlier one on each bind; it receives the content
				// layout, the number 8 and the arrow image.
				itemView.setOnClickListener(
					PrimaryClickListener(contentLayout, 8, expandedArrow))
			}
		}
	}
}
