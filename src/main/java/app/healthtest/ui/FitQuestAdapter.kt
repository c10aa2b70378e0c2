/*
 * Shows one expandable table card for each entry in fitQuestData.values. onCreateViewHolder
 * inflates the card layout, checks each required child view in turn and wraps them in an
 * ItemSimpleTableTestInfoBinding held by SimpleTableViewHolder. onBindViewHolder writes the
 * entry's date, rebuilds the card's content table from fitQuestData.tableData, and sets a click
 * listener built from that table and the arrow image. Every card gets the same tableData rows, so
 * only the date differs between positions.
 */
package app.healthtest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowDoubleBinding
import app.binding2.ItemSimpleTableTestInfoBinding
import app.dialog.MultiActionClickListener
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import androidx.viewbinding.ViewBindings

class FitQuestAdapter(
    private val fitQuestData: FitQuestData
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count depends only on values, so the size of tableData never changes how many cards
     * appear.
     */
    override fun getItemCount() = fitQuestData.values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_table_test_info, parent, false)
        // missingId is set before each lookup so the exception can name the view that was not
        // found. The lookups are nested, so the first missing view ends the chain; if guideline2
        // is found but the arrow image is not, missingId still holds iv_table_test_info_arrow at
        // the throw.
        var missingId = R.id.guideline2
        val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline2) as Guideline?
        if (guideline != null) {
            missingId = R.id.iv_table_test_info_arrow
            val arrowImage = ViewBindings.findChildViewById<View>(view, R.id.iv_table_test_info_arrow) as ImageView?
            if (arrowImage != null) {
                missingId = R.id.layout_content_table
                val contentTable = ViewBindings.findChildViewById<View>(view, R.id.layout_content_table) as LinearLayout?
                if (contentTable != null) {
                    missingId = R.id.layout_header
                    val headerLayout = ViewBindings.findChildViewById<View>(view, R.id.layout_header) as ConstraintLayout?
                    if (headerLayout != null) {
                        missingId = R.id.tv_table_test_info_date
                        val dateText = ViewBindings.findChildViewById<View>(view, R.id.tv_table_test_info_date) as TextView?
                        if (dateText != null) {
                            // The cast expects the inflated root to be a RelativeLayout and throws
                            // ClassCastException otherwise.
                            val rootLayout = view as RelativeLayout
                            val binding = ItemSimpleTableTestInfoBinding(
                                rootLayout, guideline, arrowImage, contentTable, headerLayout, dateText)
                            return SimpleTableViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SimpleTableViewHolder).apply {
            // There is no header row here, so the position indexes values directly.
            val value = fitQuestData.values[position]
            val tableData = fitQuestData.tableData
            (binding.dateTextView as TextView).text = value.date
            val layoutInflater = LayoutInflater.from(itemView.context)
            (binding.arrowTextView as ImageView).let { expandedImage ->
                val contentTable = binding.contentTable as LinearLayout
                // Holders are recycled, so rows from an earlier bind are cleared first; without
                // this step, rows would pile up on every rebind.
                contentTable.removeAllViews()

                // One row is built for each pair in tableData.values. The pair's first value goes
                // to primaryText and its second value to secondaryText.
                tableData.values.indices.forEach { index ->
                    RowDoubleBinding.inflate(layoutInflater).run {
                        primaryText.text = tableData.values[index].first
                        (secondaryText as TextView).text = tableData.values[index].second

                        // The first pair is not shown as a row.
                        if (index == 0) {
                            (firstChild as LinearLayout).visibility = View.GONE
                        }
                        // Every row is added, including the one at index 0; for that row only
                        // firstChild has been set to GONE.
                        contentTable.addView(root)
                    }
                }

                // Each bind installs a new listener, which replaces the previous one on this
                // itemView; it receives the content table, the number 7 and the arrow image.
                itemView.setOnClickListener(MultiActionClickListener(contentTable, 7, expandedImage))
            }
        }
    }
}
