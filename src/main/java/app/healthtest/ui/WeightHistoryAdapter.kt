/*
 * Backs a RecyclerView that shows a tabbed chart header followed by one row per WeightUnitData.
 * Position 0 is the header, and each later position p shows weightUnits[p - 1]. The header's tabs
 * are built once, when its holder is created. Choosing a tab writes the chosen
 * WeightDataDetailsType into the mutable type field and forwards the tab index to
 * headerData.listener. Rows read type each time they bind, to choose which measurement to display.
 * The header reads headerData and chartData only when it is rebound, so replacing them has no
 * visible effect until the header is notified.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.BaseWeightHistoryBinding
import app.binding.fitness.HealthTestTabBinding
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayout
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import adapter.WeightDeleteListener as DeleteRequestListener
import ui.header.TabHeaderTestData
import app.chart.ChartData
import kotlin.collections.ArrayList

/**
 * weightUnits is read by index on every bind, so changing its contents needs a matching notify
 * call. type, headerData and chartData are vars that are read at bind time.
 */
class WeightHistoryAdapter(
    val weightUnits: ArrayList<WeightUnitData>,
    var type: WeightDataDetailsType,
    var headerData: TabHeaderTestData<Int>,
    var chartData: ChartData?,
    private val listener: DeleteRequestListener,
    private val regionalConfiguration: RegionalConfigurationDataSettings,
    private val viewMode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the most recently selected tab. It starts at 0 and only the header's tab listener
     * changes it.
     */
    var lastPosition = 0
    /**
     * Position 0 gets VIEW_TYPE (0), the header, and every other position gets 1, a weight row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE else 1
    }

    /**
     * One more than the list size, to leave room for the header. An empty list still yields 1
     * item, the header alone.
     */
    override fun getItemCount(): Int {
        return weightUnits.size + 1
    }

    /**
     * Inflates the tabbed header layout for VIEW_TYPE and the row layout for anything else. Both
     * are inflated without attaching to parent, because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE) {
            val summaryBinding: HealthTestTabBinding = HealthTestTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Hands viewMode to the header binding. Rows receive the same value through
            // selectedIndex.
            summaryBinding.setValue(viewMode)
            // Tabs and their listener are added only when rows exist. This runs at creation, not
            // at binding, so a header created while the list was empty keeps no tabs when it is
            // later only rebound.
            if (weightUnits.isNotEmpty()) {
                val tabs: TabLayout = summaryBinding.tabLayout
                // Adds one tab per WeightDataDetailsType, in declaration order, so tab index i
                // maps to entries[i]. Each label comes from the entry's resourceText string.
                for (i in WeightDataDetailsType.entries) {
                    val tab: TabLayout.Tab = tabs.newTab()
                    tab.text = tab.view.context.getString(i.resourceText)
                    tabs.addTab(tab)
                }
                tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // tab.position indexes entries directly, which depends on the tabs having
                        // been added in entries order. For example, the third tab gives
                        // entries[2].
                        lastPosition = tab.position
                        // The header's listener loads this type's chart and rebinds every row.
                        type = WeightDataDetailsType.entries[lastPosition]
                        // Rebinds only the header, so it redraws from the current headerData and
                        // chartData.
                        notifyItemChanged(0)
                        // Passes the index to the header data's listener, not the type.
                        headerData.listener.onValueChanged(lastPosition)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
            }
            // Wraps the header binding in BloodPressureSummaryViewHolder. onBindViewHolder checks
            // for this type to tell the header apart from rows.
            BloodPressureSummaryViewHolder(summaryBinding)
        } else {
            val aInfoBinding: BaseWeightHistoryBinding = BaseWeightHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Row holder. onBindViewHolder casts to it to reach the binding.
            WeightInfoViewHolder(aInfoBinding)
        }
    }

    /**
     * Branches on holder type rather than position. The header branch redraws the title, arrow
     * clicks and chart from headerData and chartData. The row branch formats the entry at position
     * - 1 according to the current type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BloodPressureSummaryViewHolder) {
            val header: TabHeaderTestData<Int> = headerData
            val data: ChartData? = chartData
            val summaryBinding: HealthTestTabBinding = holder.binding
            summaryBinding.titleText.text = header.title
            val assistantView: HeaderAssistant = summaryBinding.assistantView
            // The arrow listeners are reset on every bind, so they always call the headerData
            // object that is current at that bind.
            assistantView.setOnClickLeftListener { header.onClickLeft() }
            assistantView.setOnClickRightListener { header.onClickRight() }
            // An empty header hides the chart and shows the no-data text instead.
            if (header.isEmpty) {
                summaryBinding.chartView.visibility = View.GONE
                summaryBinding.notDataText.visibility = View.VISIBLE
            } else {
                val chartView: LineChartExt = summaryBinding.chartView
                chartView.visibility = View.VISIBLE
                summaryBinding.notDataText.visibility = View.GONE
                // Drop the previous data sets and highlight state before drawing the new data
                chartView.clear()
                chartView.invalidate()
                // A non-empty header with null chartData leaves the chart visible but empty after
                // clear().
                if (data != null) {
                    chartView.setLineData(data)
                }
            }
        } else {
            // Shifts by one to skip the header at position 0, so position 1 reads weightUnits[0].
            val weightUnit: WeightUnitData = weightUnits[position - 1]
            // type is read at bind time, so rows already on screen keep showing the old
            // measurement until they are rebound.
            val type: WeightDataDetailsType = this.type
            val listener: DeleteRequestListener = this.listener
            val regionalConfiguration: RegionalConfigurationDataSettings = this.regionalConfiguration
            val infoBinding: BaseWeightHistoryBinding = (holder as WeightInfoViewHolder).binding
            // Rows get the same viewMode as the header.
            infoBinding.selectedIndex = viewMode
            infoBinding.dateText.text =
                app.utils.formatDateLong(holder.itemView.context, weightUnit.dateScaleUTC)
            infoBinding.hourText.text =
                ViewUtilsBase.formatTime(weightUnit.dateScaleUTC, "HH:mm", java.util.TimeZone.getDefault().id)
            // Each type shows one field of the unit. Weight and muscle mass are followed by the
            // regional kilogram label, body fat and water use the percentage string, basal
            // metabolism gets a literal Kcal suffix, and visceral fat, bone mass, IMC and daily
            // calories are bare numbers. The when has no else branch, so adding an entry to
            // WeightDataDetailsType fails to compile until a case is added here.
            infoBinding.valueText.text = when (type) {
                WeightDataDetailsType.WEIGHT -> {
                    // The "%s %s" format joins the formatted number and kilogramsText with one
                    // space. formatDecimals receives 1 here and 0 for visceral fat and bone mass.
                    String.format(
                        "%s %s",
                        AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(weightUnit.weight, 1)),
                        regionalConfiguration.kilogramsText
                    )
                }

                WeightDataDetailsType.BODY_FAT -> {
                    holder.itemView.context.getString(
                        R.string.txt_percentage_label_android,
                        AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(weightUnit.massFat, 1))
                    )
                }

                WeightDataDetailsType.MUSCLE_MASS -> {
                    String.format(
                        "%s %s",
                        AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(weightUnit.massMuscle, 1)),
                        regionalConfiguration.kilogramsText
                    )
                }

                WeightDataDetailsType.VISCERAL_FAT -> {
                    AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(weightUnit.adiposity, 0))
                }

                WeightDataDetailsType.BONE_MASS -> {
                    AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(weightUnit.massBone, 0))
                }

                WeightDataDetailsType.PORCENTAGE_WATER -> {
                    holder.itemView.context.getString(
                        R.string.txt_percentage_label_android,
                        AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(weightUnit.water, 1))
                    )
                }

                WeightDataDetailsType.BASAL_METABOLISM -> {
                    String.format("%s %s", AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(weightUnit.tmb, 1)), "Kcal")
                }

                WeightDataDetailsType.IMC -> {
                    AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(weightUnit.imc, 1))
                }

                WeightDataDetailsType.DIARY_CALORIES -> {
                    AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(weightUnit.dailyCalories, 1))
                }
            }
            // The icon is shown and made clickable only for weighing types 5 and 7, and hidden
            // for any other. The click passes this unit's id to the delete listener.
            if (weightUnit.weighingType == 5 || weightUnit.weighingType == 7) {
                val icon: View = infoBinding.icon
                icon.visibility = View.VISIBLE
                // A new listener is set on every visible bind, so a recycled row never reports an
                // earlier unit's id. Hidden icons keep their old listener, but a GONE view
                // receives no taps.
                icon.setOnClickListener { listener.onValueSelected(weightUnit.id) }
            } else {
                infoBinding.icon.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Header view type, private to this adapter and separate from the holder classes' own
         * VIEW_TYPE constants.
         */
        private const val VIEW_TYPE = 0
    }
}
