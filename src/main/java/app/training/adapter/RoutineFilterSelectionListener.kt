/*
 * Applies a choice from the objective filter dialog to the header. It writes the chosen label into
 * the header, records the objective id on the holder, and reports the new filter together with the
 * current search text, so the objective and the search are applied as one filter.
 */
package app.training.adapter

import android.widget.TextView
import app.dialog.SingleSelectorDialogFragment
import com.Zaltalin.TgApp.R

class RoutineFilterSelectionListener(
    private val holder: RoutineFilterViewHolder,
    private val dialog: SingleSelectorDialogFragment,
) : SingleSelectorDialogFragment.OnItemSelectedListener {

    override fun onItemSelected(position: Int) {
        // Set objective title
        val actualText = holder.binding.progressBarLoading as TextView
        // Index 0 is the "all routines" entry and resets the id to -1. Index n maps to the nth key
        // of holder.objectives; for example, picking 2 selects keys.toList()[1].
        if (position == 0) {
            actualText.text =
                holder.itemView.context.getString(R.string.txt_all_routine)
            holder.selectedObjectiveId = -1

            holder.delegate.onFilterChanged(
                -1,
                holder.searchInput.text.toString()
            )
        } else {
            // Set objective id
            holder.selectedObjectiveId = holder.objectives.keys.toList()[position - 1]
            actualText.text = holder.objectives[holder.selectedObjectiveId]

            holder.delegate.onFilterChanged(
                holder.selectedObjectiveId,
                holder.searchInput.text.toString()
            )
        }
        // Runs after either branch, so one pick both applies the filter and closes the dialog.
        dialog.dismiss()
    }

}
