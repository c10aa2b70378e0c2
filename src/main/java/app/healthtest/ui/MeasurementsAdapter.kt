/*
 * Shows measurement results under a header card that holds a title, navigation arrows, an optional
 * tab strip and a line chart. Position 0 is the header and result i sits at position i+1; a null
 * testData or null results list leaves only the header. Tabs are added once, when the header
 * holder is created, and only when there are results; tab selection goes to a TabSelectionListener
 * that holds this adapter. refresh() rebinds every row from the current testData.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoBasicDataBinding
import app.binding.fitness.HealthTestBinding
import app.healthtest.viewmodel.MeasurementTestData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import ui.header.TabHeaderTestData

class MeasurementsAdapter(
    private val unit: String,
    private val isMetric: Boolean,
    val headerData: TabHeaderTestData<Any>,
    val testData: MeasurementTestData?,
    private val tabIndex: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null testData or a null results list counts as zero rows.
        val size = testData?.results?.size ?: 0
        return 1 + size
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder is CardViewHolder) {
            true -> {
                val binding = (holder as CardViewHolder).binding
                binding.titleText.text = headerData.title
                val headerAssistant = binding.assistantView
                headerAssistant.setOnClickLeftListener { headerData.onClickLeft() }
                headerAssistant.setOnClickRightListener { headerData.onClickRight() }
                val lineChart = binding.chartView
                // With noData the chart is hidden and the message shown; otherwise lineData is
                // loaded when present.
                if (headerData.noData) {
                    lineChart.visibility = View.GONE
                    binding.notDataText.visibility = View.VISIBLE
                } else {
                    // Clear the previous chart values before loading the current data
                    lineChart.clear()
                    lineChart.invalidate()
                    testData?.lineData?.let { lineChart.setLineData(it) }
                }
            }
            else -> testData?.results?.let {
                // Offset by one for the header; each entry is cast to MeasurementsDataItem.
                val item = it[position - 1] as MeasurementsDataItem
                (holder as MeasurementViewHolder).bind(item, unit, isMetric)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = HealthTestBinding.inflate(layoutInflater, parent, false)
                // Passes the selected tab index into the header binding.
                binding.value = tabIndex

                // Tabs exist only on headers created while results are non-empty; rebinding an
                // existing header does not add them.
                testData?.results?.let {
                    if (it.isNotEmpty()) {
                        val tabLayout = binding.tabLayout
                        testData?.tabNames?.forEach { title ->
                            val tab = tabLayout.newTab()
                            // tabNames holds string resource ids, which are resolved through the
                            // tab's context.
                            tab.setText(tab.view.context.getString(title))
                            tabLayout.addTab(tab)
                        }
                        tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
                    }
                }
                CardViewHolder(binding)

            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = InfoBasicDataBinding.inflate(layoutInflater, parent)
                MeasurementViewHolder(binding)
            }
        }
    }

    /** Shows the data copied into testData. */
    fun refresh() = notifyDataSetChanged()
}
