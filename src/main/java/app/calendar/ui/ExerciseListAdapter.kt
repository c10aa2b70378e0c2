/*
 * RecyclerView adapter whose row 0 is a search and filter header and whose other rows list either
 * sports or activities from elements, chosen by whether the filter's subFilterId is 13.
 * getSelectionCount gives the chosen list's size and getItemCount adds one for the header.
 * onBindViewHolder shifts positions down by one to index that list. The header holder shares the
 * fragment listener and filterExerciseControl with the list rows, and each list row gets a click
 * listener carrying this adapter, its position and a code, 2 for sports and 1 for activities.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddOrReplaceElementBindingBase
import app.databinding.ExerciseSearchBinding
import app.training.adapters.ElementViewHolder
import app.training.adapters.FilterHeaderViewHolder
import app.workout.callbacks.ActivityFilterListener
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment
import selector.ActivityClickListener
import settings.ui.handlers.HeaderClickListener
import ui.ElementClickListener

class ExerciseListAdapter(
    val filterId: Int,
    val elements: ElementsToAddOrReplace,
    logActivityFragment: RegisterActivityLogsInCalendarFragment,
    val layoutType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val fragmentListener: ActivityFilterListener = logActivityFragment
    /**
     * Set each time a header holder is created, so it refers to the latest one; it stays null
     * until the first header is built.
     */
    var headerViewHolder: FilterHeaderViewHolder? = null

    /**
     * The extra row is the header at position 0, so an empty list still shows the header alone.
     */
    override fun getItemCount() = getSelectionCount() + 1

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the header and 1 is every list row; onCreateViewHolder branches on these same
        // values.
        return if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            ExerciseSearchBinding.inflate(inflater, parent, false).let { binding ->
                FilterHeaderViewHolder(
                    binding,
                    fragmentListener,
                    null,
                    elements.filterExerciseControl,
                    0,
                    layoutType
                ).apply {
                    headerViewHolder = this
                }
            }
        } else {
            AddOrReplaceElementBindingBase.inflate(inflater, parent, false).let { binding ->
                ElementViewHolder(
                    binding,
                    1,
                    fragmentListener,
                    elements.elementsSelectedToAddOrReplace,
                    layoutType
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterHeaderViewHolder) {
            val isNothingSelected = getSelectionCount() == 0
            holder.binding.apply {

                val context = holder.itemView.context
                with(toolbar) {
                    title = context.getString(R.string.txt_log_activity)
                    toolbarBinding.actionButton.isVisible = false
                    toolbarBinding.closeButton.isVisible = true
                    toolbarBinding.closeButton.setOnClickListener(
                        HeaderClickListener(8, holder)
                    )
                }

                with(includedSelector) {
                    root.isVisible = false
                }

                // This header has no switch row: only the search, its label and the toolbar show.
                val searchInput = holder.binding.searchExercise

                // The watcher is taken off before setText so restoring the saved filter text does
                // not reach it as a new edit. It is added back right after.
                searchInput.removeTextChangedListener(holder.textWatcher)
                // When filterText is null, the field keeps whatever text it already shows.
                holder.filterControl.filterText?.let {
                    searchInput.setText(it)
                }

                searchInput.addTextChangedListener(holder.textWatcher)

                showingExercisesText.text = holder.filterControl.txtSubFilter

                holder.updateSelectionState(isNothingSelected)
            }
        } else {
            // This is the same test as getSelectionCount. Both must change together, or rows index
            // a list whose size the item count did not use.
            if (elements.filterExerciseControl.subFilterId == 13) {
                val contentHolder = holder as ElementViewHolder
                // position - 1 skips the header: row 1 binds sports[0] and row 3 binds sports[2].
                val sport = elements.activitiesAndSports.sports[position - 1]
                contentHolder.bindSport(sport)
                holder.itemView.setOnClickListener(
                    ElementClickListener(this, position, 2)
                )
            } else {
                val contentHolder = holder as ElementViewHolder
                val activity = elements.activitiesAndSports.activities[position - 1]
                contentHolder.bindActivity(activity)
                holder.itemView.setOnClickListener(
                    ActivityClickListener(this, position, 1)
                )
            }
        }
    }

    fun getSelectionCount(): Int {
        return if (elements.filterExerciseControl.subFilterId == 13) {
            elements.activitiesAndSports.sports.size
        } else {
            elements.activitiesAndSports.activities.size
        }
    }
}
