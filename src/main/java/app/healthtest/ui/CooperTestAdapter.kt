/*
 * Lists Cooper test results in a RecyclerView under one header row. Position 0 shows a title, left
 * and right navigation wired to HeaderTestData callbacks, and either a line chart or a no-data
 * message; every later position shows one entry of cooperData.tests. Positions are offset by one
 * for the header, so test i sits at position i+1. Header rows are built by looking up child views
 * of content_cooper_test into a TableTestInfoBinding wrapped in SimpleViewHolder. Result rows get
 * a CooperTestViewHolder that shares the isMiles flag, the unit string and the single legend.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.TableTestInfoBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import ui.header.HeaderTestData
import androidx.viewbinding.ViewBindings

class CooperTestAdapter(
    private val headerData: HeaderTestData,
    private val cooperData: CooperTestData,
    private val isMiles: Boolean,
    private val unit: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One extra row for the header; an empty tests list still yields a count of 1, so the header
     * always shows.
     */
    override fun getItemCount(): Int = cooperData.tests.size.plus(1)

    /**
     * Type 0 is the header and 1 is a result; onCreateViewHolder branches on exactly these two
     * values.
     */
    override fun getItemViewType(position: Int): Int = if(position == 0) {
        0
    } else {
        1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SimpleViewHolder) {
            val binding = holder.binding
            binding.dateText.text = headerData.title
            val headerAssistant = binding.arrowView as HeaderAssistant
            headerAssistant.setOnClickLeftListener { headerData.onClickLeft() }
            headerAssistant.setOnClickRightListener { headerData.onClickRight() }
            val lineChart = binding.headerLayout
            // With noData the guideline and chart are hidden and the auxiliary text is shown; the
            // chart is not fed even if lineData is set.
            if (headerData.noData) {
                binding.guideline.visibility = View.GONE
                lineChart.visibility = View.GONE
                binding.auxText.visibility = View.VISIBLE
            } else {
                // A null lineData leaves the chart as it was. The value label picks the miles or
                // meters string by isMiles.
                headerData.lineData?.let { (lineChart as LineChartExt).setLineData(it) }
                binding.valueText.text = if (isMiles) holder.itemView.context.getString(R.string.txt_miles_label)
                else holder.itemView.context.getString(R.string.txt_meters_label)
            }
            // Returning here keeps the header out of the result binding below, whose cast to
            // CooperTestViewHolder would fail for it.
            return
        }
        // Subtract one for the header: position 3 reads tests[2].
        val data = cooperData.tests[position-1]
        val legend = cooperData.legend
        (holder as CooperTestViewHolder).bind(data, legend)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if(viewType == 0) {
            val view = layoutInflater.inflate(R.layout.content_cooper_test, parent, false)
            val rootLayout = view as LinearLayout
            // missingId is updated before each lookup, so when one returns null the exception
            // below names exactly that view; the nesting stops at the first absent child.
            var missingId = R.id.header_assistant
            val headerAssistant = ViewBindings.findChildViewById<View>(view, R.id.header_assistant) as HeaderAssistant?
            if (headerAssistant != null) {
                missingId = R.id.line_chart_cooper_test
                val lineChart = ViewBindings.findChildViewById<View>(view, R.id.line_chart_cooper_test) as LineChartExt?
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
                                missingId = R.id.tv_legend_cooper_test
                                val legendText = ViewBindings.findChildViewById<View>(view, R.id.tv_legend_cooper_test) as TextView?
                                if (legendText != null) {
                                    val binding = TableTestInfoBinding(
                                        rootLayout, rootLayout, headerAssistant, lineChart,
                                        legendLayout, noDataText, titleText, legendText
                                    )
                                    return SimpleViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some required child is absent from content_cooper_test.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            // The parent is cast to RecyclerView, so this holder can only be created inside one.
            val binding = TableTestInfoBinding.inflateTableTestInfo(layoutInflater, parent as RecyclerView)
            CooperTestViewHolder(isMiles, unit, binding)
        }
    }
}
