/*
 * Shows a strength test as a header item at position 0, followed by one row per entry of
 * testData.items. Position 0 maps to view type 0 and a ListItemViewHolder, which shows the title,
 * the left and right actions, and either the chart with its legend or a no-data message. Every
 * other position maps to type 1 and a StrengthRowHolder that reads items[position - 1]. Each bind
 * of such a row rebuilds its repetitions table from strengthRepetitions. convertUnits decides
 * whether weights pass through AppHelpers.kilogramsToPounds, while unit is only appended as label
 * text. Header tabs come from testData.tabs and are wired to a TabSelectedListener holding this
 * adapter.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.StrengthTestBinding
import app.binding.fitness.TableTestInfoBinding
import app.dialog.MultiActionClickListener
import app.healthtest.viewmodel.StrengthTestResult
import app.utils.formatDateLong
import com.Zaltalin.TgApp.R
import ui.header.TabHeaderTestData
import androidx.viewbinding.ViewBindings

/**
 * Header content comes from headerData and rows come from testData. A null testData still yields
 * the header item, because every row lookup goes through a safe call.
 */
class StrengthTestAdapter(
    private val convertUnits: Boolean,
    private val unit: String,
    val headerData: TabHeaderTestData<String>,
    val testData: StrengthTestResult?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One header item plus one per entry. Three items give 4, and a null testData or null items
     * list gives 1, so only the header shows.
     */
    override fun getItemCount() = (testData?.items?.size ?: 0) + 1

    /**
     * Position 0 is type 0 and all other positions are type 1. onCreateViewHolder switches on the
     * same two values, so a change on one side needs the same change on the other.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not the view type, picks the branch, and a holder of any other class
        // is left unbound.
        when (holder) {
            is ListItemViewHolder -> holder.run {
                // Nested run blocks let title, isEmpty and the click callbacks resolve on
                // headerData, and the views resolve on binding, without qualifiers; a name present
                // in both resolves to the innermost receiver first.
                headerData.run {
                    binding.run {
                        titleText.text = title
                        // The header's buttons close the test and open the settings.
                        assistantView.setOnClickLeftListener { onClickLeft() }
                        assistantView.setOnClickRightListener { onClickRight() }
                        // When headerData reports no data, the legend and chart are hidden and the
                        // no-data text is shown. The else branch changes no visibility.
                        if (isEmpty) {
                            legendLayout.visibility = View.GONE
                            chartView.visibility = View.GONE
                            notDataText.visibility = View.VISIBLE
                        } else {
                            chartView.run {
                                // Clear the previous chart state before setting the new data
                                clear()
                                invalidate()
                                // setLineData is skipped when testData or its chartData is null,
                                // so the chart stays in its cleared state.
                                testData?.chartData?.let { setLineData(it) }
                            }
                            // The weight legend resource takes unit as its format argument, so one
                            // string serves both unit systems.
                            val text =
                                itemView.context.getString(R.string.txt_weight_legend, unit)
                            totalText.text = text
                        }
                    }
                }
            }
            is StrengthRowHolder -> testData?.items?.let {
                holder.run {
                    // The index is shifted by one because position 0 is the header: position 1
                    // reads items[0] and position 3 reads items[2].
                    it[position - 1].run {
                        itemBinding.run {
                            // The test date is formatted with the row's own context.
                            dateText.text =
                                formatDateLong(itemView.context, dateTest)
                            // Produces "label value unit". When convertUnits is set, the weight
                            // goes through AppHelpers.kilogramsToPounds before rounding and formatting.
                            valueText.text = String.format(
                                "%s %s %s",
                                itemView.context.getString(R.string.txt_weight_label),
                                AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(if (convertUnits) AppHelpers.kilogramsToPounds(weight) else weight, 2)),
                                unit
                            )
                            // Repetitions use %d, so the label is followed by the whole number,
                            // for example the label and then 12.
                            auxText.text = String.format(
                                "%s %d",
                                itemView.context.getString(R.string.txt_repetitions_label),
                                repetitions
                            )

                            // Header row of the repetitions table
                            val headerView = LayoutInflater.from(itemView.context)
                                .inflate(R.layout.item_row_quad_header, null, false)
                            // The header row is inflated without a parent, so rootView gives it no
                            // layout params. Each column is looked up by ID, and a missing one
                            // throws NullPointerException naming that resource.
                            val columnHeader1 = ViewBindings.findChildViewById<View>(headerView, R.id.tv_column_header_1) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        headerView.resources.getResourceName(R.id.tv_column_header_1)
                                )
                            val columnHeader2 = ViewBindings.findChildViewById<View>(headerView, R.id.tv_column_header_2) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        headerView.resources.getResourceName(R.id.tv_column_header_2)
                                )
                            val columnHeader3 = ViewBindings.findChildViewById<View>(headerView, R.id.tv_column_header_3) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        headerView.resources.getResourceName(R.id.tv_column_header_3)
                                )
                            val columnHeader4 = ViewBindings.findChildViewById<View>(headerView, R.id.tv_column_header_4) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        headerView.resources.getResourceName(R.id.tv_column_header_4)
                                )
                            // Throws ClassCastException if the header layout root is not a
                            // FrameLayout.
                            val headerLayout = headerView as FrameLayout
                            // This is assigned as plain text and never passed to String.format, so
                            // the percent sign is shown as written.
                            columnHeader1.text = "%1RM"
                            // Columns 2 and 4 both get the weight label followed by unit.
                            columnHeader2.text = String.format(
                                "%s %s",
                                itemView.context.getString(R.string.txt_weight),
                                unit
                            )
                            columnHeader3.text =
                                itemView.context.getString(R.string.txt_repetitions_legend)
                            columnHeader4.text = String.format(
                                "%s %s",
                                itemView.context.getString(R.string.txt_weight),
                                unit
                            )
                            // The rows of an earlier bind are cleared, and the header row is added
                            // before the loop so it sits above every data row.
                            rootView.removeAllViews()
                            rootView.addView(headerLayout)

                            // One data row per strengthRepetitions entry is added in list order,
                            // and an empty list leaves only the header row in the table.
                            strengthRepetitions.forEach { item ->
                                val rowView = LayoutInflater.from(itemView.context)
                                    .inflate(R.layout.item_row_quad_data, null, false)
                                // Data rows are inflated without a parent like the header, and a
                                // missing column throws NullPointerException with the resource
                                // name.
                                val column1 = ViewBindings.findChildViewById<View>(rowView, R.id.tv_column_1) as TextView?
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " +
                                            rowView.resources.getResourceName(R.id.tv_column_1)
                                    )
                                val column2 = ViewBindings.findChildViewById<View>(rowView, R.id.tv_column_2) as TextView?
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " +
                                            rowView.resources.getResourceName(R.id.tv_column_2)
                                    )
                                val column3 = ViewBindings.findChildViewById<View>(rowView, R.id.tv_column_3) as TextView?
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " +
                                            rowView.resources.getResourceName(R.id.tv_column_3)
                                    )
                                val column4 = ViewBindings.findChildViewById<View>(rowView, R.id.tv_column_4) as TextView?
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " +
                                            rowView.resources.getResourceName(R.id.tv_column_4)
                                    )
                                // Throws ClassCastException if the data row root is not a
                                // LinearLayout.
                                val rowLayout = rowView as LinearLayout
                                // progress is shown through toString with no unit.
                                column1.text = item.progress.toString()
                                // With convertUnits, the weight goes through kilogramsToPounds as
                                // a Double and toInt drops the fraction, so a converted 100.9
                                // shows as 100. Otherwise weightRM is shown unchanged.
                                column2.text =
                                    (if (convertUnits) AppHelpers.kilogramsToPounds(item.weightRM.toDouble()).toInt() else item.weightRM)
                                        .toString()
                                column3.text = item.repetition.toString()
                                // Applies the same conversion and truncation as column 2, here to
                                // weightRepetition.
                                column4.text =
                                    (if (convertUnits) AppHelpers.kilogramsToPounds(item.weightRepetition.toDouble()).toInt() else item.weightRepetition)
                                        .toString()
                                // The row is appended after the header and any rows added earlier
                                // in this loop.
                                rootView.addView(rowLayout)
                            }
                            // Each bind installs a new listener, replacing the previous one, built
                            // from rootView, the constant 7 and arrowView. The cast of arrowView
                            // throws if it is not an ImageView.
                            itemView.setOnClickListener(
                                MultiActionClickListener(
                                    rootView,
                                    7,
                                    arrowView as ImageView
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches on the values from getItemViewType: 0 builds the header holder and any other value
     * builds a row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ListItemViewHolder(
                StrengthTestBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    // Tabs are added only when testData has at least one item. This runs when the
                    // holder is created, not when it is bound, so a rebind does not add or remove
                    // tabs.
                    if (!testData?.items.isNullOrEmpty()) {
                        testData?.tabs?.forEach {
                            // One tab per entry of testData.tabs, labelled with that entry and
                            // kept in list order.
                            tabLayout.addTab(tabLayout.newTab().setText(it))
                        }
                        // The listener is given this adapter instance rather than the binding.
                        tabLayout.addOnTabSelectedListener(TabSelectedListener(this@StrengthTestAdapter))
                    }
                })
            else -> StrengthRowHolder(
                TableTestInfoBinding.inflateTableTestInfo(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }
}
