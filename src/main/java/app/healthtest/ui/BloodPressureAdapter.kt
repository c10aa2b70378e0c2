/*
 * Shows a blood-pressure test as a RecyclerView list: position 0 is a header with a title, header
 * buttons, a chart and average readings, and each later position is one recorded reading.
 * onCreateViewHolder picks the layout from the type that getItemViewType returns, checks that each
 * required child view exists, and throws a NullPointerException naming the first one it cannot
 * find. onBindViewHolder then fills the holder: data supplies the header's title, button
 * callbacks, noData flag and chart lines, while testData supplies the averages, the readings and
 * one table shared by every reading row. Reading rows sit one position after their index in
 * testData.values, and getItemCount adds one for the header.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.BloodPressureValuesBinding
import app.binding.fitness.TableTestInfoBinding
import app.binding2.ReorderableBinding
import app.utils.formatDateLong
import com.Zaltalin.TgApp.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import ui.click.ClickListener
import ui.header.HeaderTestData
import androidx.viewbinding.ViewBindings

/**
 * data and testData are read on every bind rather than copied into holders, so later changes to
 * them show only after the adapter is notified.
 */
class BloodPressureAdapter(
    val data: HeaderTestData,
    val testData: BloodPressureInfo,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type 0 is the header, built as a BindingHolder; type 1 is a reading row, built as a
     * BloodPressureValueViewHolder, and onCreateViewHolder treats any non-zero type as a row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    /**
     * Branches on the holder's class rather than on position; any holder that is not a
     * BindingHolder is cast to BloodPressureValueViewHolder, so any other holder type throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingHolder) {
            val headerData = data
            val binding = holder.binding
            (binding.recyclerSuperserieItems as TextView).text = headerData.title
            val header = binding.bottomBarButtons as HeaderAssistant
            // The header's buttons close the test and open the settings.
            header.setOnClickLeftListener { headerData.onClickLeft() }
            header.setOnClickRightListener { headerData.onClickRight() }
            val chart = binding.frameLoading
            val legend = binding.layoutButtonAssignRoutine
            // With noData set, the chart and legend are hidden, the progressBarLoading view is
            // shown, and no averages are written.
            if (headerData.noData) {
                (legend as BloodPressureValuesBinding).root.visibility = View.GONE
                (chart as LineChartExt).visibility = View.GONE
                (binding.progressBarLoading as TextView).visibility = View.VISIBLE
            } else {
                val lineData = headerData.lineData
                // A null lineData leaves whatever the chart already holds.
                if (lineData != null) {
                    (chart as LineChartExt).setLineData(lineData)
                }
                val values = legend as BloodPressureValuesBinding
                // The averages are shown through toString, with no unit or number formatting.
                values.systoticValue.text = testData.averageSystoticPressure.toString()
                values.diastoticValue.text = testData.averageDiastoticPressure.toString()
                values.pulseValue.text = testData.averagePulsePressure.toString()
            }
        } else {
            val valueHolder = holder as BloodPressureValueViewHolder
            // Subtracting 1 skips the header, so adapter position 3 reads values[2].
            val item = testData.values[position - 1]
            // tableData belongs to testData rather than to the item, so every reading row builds
            // the same table.
            val tableData = testData.tableData
            val binding = valueHolder.binding
            val itemView = valueHolder.itemView
            binding.dateText.text = formatDateLong(itemView.context, item.date)
            binding.valueText.text = itemView.context.getString(R.string.txt_fcr_label, item.fcr.toString())
            val inflater = LayoutInflater.from(itemView.context)
            // Every bind clears tableContainer, then inflates a new header and new rows and adds
            // them to it.
            binding.rootView.removeAllViews()
            // With no tableData, the clear above leaves the container empty, so a recycled row
            // keeps no table from its earlier item.
            if (tableData != null) {
                // Fresh views are inflated on every bind with a null root, so LayoutInflater does
                // not turn the XML root's layout_ attributes into layout params.
                val view = inflater.inflate(R.layout.item_row_triple_header, null, false)
                // Each lookup records its id so that a missing view can be reported by name
                var missingId = R.id.tv_column_header_1
                // The labelled run works like a try block: a failed lookup leaves it with
                // missingId still naming that view, and the check after the run throws.
                run header@{
                    val header1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_column_header_1) ?: return@header
                    missingId = R.id.tv_column_header_2
                    val header2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_column_header_2) ?: return@header
                    missingId = R.id.tv_column_header_3
                    val header3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_column_header_3) ?: return@header
                    val headerLayout = view as FrameLayout
                    // headers needs at least three entries or indexing throws
                    // IndexOutOfBoundsException; any extra entries are ignored.
                    header1.text = tableData.headers[0]
                    header2.text = tableData.headers[1]
                    header3.text = tableData.headers[2]
                    val container = binding.rootView
                    container.addView(headerLayout)
                    // Each element of columns becomes one row, added under the header in list
                    // order, and each row's values also needs at least three entries.
                    for (values in tableData.columns) {
                        val row = inflater.inflate(R.layout.item_row_triple_data, null, false)
                        var rowMissingId = R.id.tv_column_1
                        // Unlike the header, a missing row view throws at once, and rowMissingId
                        // names the first column that could not be found.
                        val column1 = ViewBindings.findChildViewById<TextView>(row, R.id.tv_column_1)
                        if (column1 != null) {
                            rowMissingId = R.id.tv_column_2
                            val column2 = ViewBindings.findChildViewById<TextView>(row, R.id.tv_column_2)
                            if (column2 != null) {
                                rowMissingId = R.id.tv_column_3
                                val column3 = ViewBindings.findChildViewById<TextView>(row, R.id.tv_column_3)
                                if (column3 != null) {
                                    val rowLayout = row as LinearLayout
                                    column1.text = values.values[0]
                                    column2.text = values.values[1]
                                    column3.text = values.values[2]
                                    container.addView(rowLayout)
                                    // continue skips the throw below, so that throw runs only when
                                    // one of the three column lookups returned null.
                                    continue
                                }
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + row.resources.getResourceName(rowMissingId)
                        )
                    }
                    // On success, control reaches the check below with missingId set to
                    // tv_column_header_3; that view was found, so nothing is thrown.
                    return@header
                }
                // The lookup is repeated to tell a failed header lookup from success: if
                // tv_column_header_2 is missing, missingId stays at that id, the lookup returns
                // null, and the message names that view.
                if (missingId != 0 && ViewBindings.findChildViewById<View>(view, missingId) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }
            // The listener is set again on each bind, replacing the one left from the view's
            // previous item.
            itemView.setOnClickListener(ClickListener(13, valueHolder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            // The parent supplies layout params, but attachToRoot is false because RecyclerView
            // attaches holder views itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_blood_pressure_test, parent, false)
            // Each lookup records its id so that a missing view can be reported by name
            var missingId = R.id.header_assistant
            // Two nested labelled runs each have their own tracker: missingId for the outer layout
            // and legendMissingId for the legend; leaving a run without returning a holder reaches
            // the throw for that run's tracker.
            run views@{
                val assistant = ViewBindings.findChildViewById<HeaderAssistant>(view, R.id.header_assistant) ?: return@views
                missingId = R.id.line_chart_blood_pressure_test
                val chart = ViewBindings.findChildViewById<LineChartExt>(view, R.id.line_chart_blood_pressure_test) ?: return@views
                missingId = R.id.ly_legend
                val legendView = ViewBindings.findChildViewById<View>(view, R.id.ly_legend) ?: return@views
                var legendMissingId = R.id.left_blood_pressure
                run legend@{
                    // The checks through tv_data_decoration_test_right_top only confirm that these
                    // views exist; only the three value TextViews after them are kept.
                    if (ViewBindings.findChildViewById<RelativeLayout>(legendView, R.id.left_blood_pressure) == null) return@legend
                    legendMissingId = R.id.ly_color_diastotic_data_test
                    if (ViewBindings.findChildViewById<LinearLayout>(legendView, R.id.ly_color_diastotic_data_test) == null) return@legend
                    legendMissingId = R.id.ly_color_pulse_data_test
                    if (ViewBindings.findChildViewById<LinearLayout>(legendView, R.id.ly_color_pulse_data_test) == null) return@legend
                    legendMissingId = R.id.ly_color_systotic_data_test
                    if (ViewBindings.findChildViewById<LinearLayout>(legendView, R.id.ly_color_systotic_data_test) == null) return@legend
                    legendMissingId = R.id.middle_blood_pressure
                    if (ViewBindings.findChildViewById<RelativeLayout>(legendView, R.id.middle_blood_pressure) == null) return@legend
                    legendMissingId = R.id.right_blood_pressure
                    if (ViewBindings.findChildViewById<RelativeLayout>(legendView, R.id.right_blood_pressure) == null) return@legend
                    legendMissingId = R.id.tv_data_decoration_test_left_bottom
                    if (ViewBindings.findChildViewById<TextView>(legendView, R.id.tv_data_decoration_test_left_bottom) == null) return@legend
                    legendMissingId = R.id.tv_data_decoration_test_left_top
                    if (ViewBindings.findChildViewById<TextView>(legendView, R.id.tv_data_decoration_test_left_top) == null) return@legend
                    legendMissingId = R.id.tv_data_decoration_test_middle_bottom
                    if (ViewBindings.findChildViewById<TextView>(legendView, R.id.tv_data_decoration_test_middle_bottom) == null) return@legend
                    legendMissingId = R.id.tv_data_decoration_test_middle_top
                    if (ViewBindings.findChildViewById<TextView>(legendView, R.id.tv_data_decoration_test_middle_top) == null) return@legend
                    legendMissingId = R.id.tv_data_decoration_test_right_bottom
                    if (ViewBindings.findChildViewById<TextView>(legendView, R.id.tv_data_decoration_test_right_bottom) == null) return@legend
                    legendMissingId = R.id.tv_data_decoration_test_right_top
                    if (ViewBindings.findChildViewById<TextView>(legendView, R.id.tv_data_decoration_test_right_top) == null) return@legend
                    legendMissingId = R.id.tv_diastotic_value
                    val diastoticValue = ViewBindings.findChildViewById<TextView>(legendView, R.id.tv_diastotic_value) ?: return@legend
                    legendMissingId = R.id.tv_pulse_value
                    val pulseValue = ViewBindings.findChildViewById<TextView>(legendView, R.id.tv_pulse_value) ?: return@legend
                    legendMissingId = R.id.tv_systotic_value
                    val systoticValue = ViewBindings.findChildViewById<TextView>(legendView, R.id.tv_systotic_value) ?: return@legend
                    // legendView must be a LinearLayout, or this cast throws ClassCastException.
                    val legend = BloodPressureValuesBinding(
                        legendView as LinearLayout,
                        diastoticValue,
                        pulseValue,
                        systoticValue
                    )
                    // noDataText and title are looked up on the outer view after the legend
                    // passes; if either is missing, missingId is set to it and control leaves both
                    // runs for the outer throw.
                    val noDataText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_health_test_not_data)
                    if (noDataText != null) {
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_health_test_title)
                        if (title != null) {
                            val root = view as LinearLayout
                            // This is the only path that returns a header holder;
                            // ReorderableBinding takes the views in this positional order along
                            // with the constant 2.
                            return BindingHolder(
                                ReorderableBinding(root, assistant, chart, legend, noDataText, title, 2)
                            )
                        }
                        missingId = R.id.tv_health_test_title
                        return@views
                    }
                    missingId = R.id.tv_health_test_not_data
                    return@views
                }
                // Reached only when a legend lookup fails, so the message names the missing child
                // of legendView.
                throw NullPointerException(
                    "Missing required view with ID: " + legendView.resources.getResourceName(legendMissingId)
                )
            }
            // Reached when an outer lookup fails or when noDataText or title is missing.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else {
            val binding =
                TableTestInfoBinding.inflateTableTestInfo(LayoutInflater.from(parent.context),
                    parent)
            return BloodPressureValueViewHolder(binding)
        }
    }

    /**
     * One header plus one row per reading, so an empty values list still shows the header alone.
     */
    override fun getItemCount(): Int = 1 + testData.values.size
}
