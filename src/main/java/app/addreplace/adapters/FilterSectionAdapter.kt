/*
 * Shows a fixed three-row list: a filter header, then an activities section and a sports section.
 * Each section is a titled nested list filled by SportActivityAdapter. Both sections are given the
 * same activitiesAndSports data and the same elementsSelected object, so switches in either nested
 * list edit one shared selection. A section's view type is passed to the nested adapter as its
 * filterMode, where 3 means sports. A section with no items hides its title and list but keeps its
 * row.
 */
package app.addreplace.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DynamicRowBinding
import app.databinding.ExerciseSearchBinding
import app.training.adapters.FilterHeaderViewHolder
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment
import androidx.viewbinding.ViewBindings

class FilterSectionAdapter(
    private val filterMode: Int,
    private val elementsToAddOrReplace: ElementsToAddOrReplace,
    private val fragmentManager: FragmentManager,
    private val delegate: AddOrReplaceExerciseFragment,
    private val variableId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Overwritten whenever a header holder is created, so it refers to the latest one; null before
     * that.
     */
    var headerViewHolder: FilterHeaderViewHolder? = null

    /**
     * Always three rows, whatever the data; empty sections are hidden when bound, not removed.
     */
    override fun getItemCount(): Int = 3

    // 1: header, 4: activities section, 3: sports section
    override fun getItemViewType(position: Int): Int {
        // Position 1 is the activities section (4), and position 2 is the sports section (3); the
        // item count never yields a higher position.
        return when (position) {
            0 -> 1
            1 -> 4
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val variableColor = variableId
        val elements = elementsToAddOrReplace
        return if (viewType == 1) {
            ExerciseSearchBinding.inflate(
                inflater,
                parent,
                false
            ).apply {
                setCustomColor(variableColor)
            }.let { binding ->
                FilterHeaderViewHolder(
                    binding = binding,
                    delegate = delegate,
                    fragmentManager = fragmentManager,
                    elementToAddFilter = elements.filterExerciseControl,
                    filterMode =  filterMode,
                    variableId = variableId
                ).also {
                    headerViewHolder = it
                }
            }
        } else {
            // The row is bound by hand. The list view is looked up first and then the title, and
            // missingId tracks which one was being looked for, so the exception names the first
            // one that is absent.
            val rowView = inflater.inflate(R.layout.content_recycler_sport_or_activity, parent, false)
            var missingId = R.id.rv_content_sport_activity
            val recyclerView = ViewBindings.findChildViewById<View>(rowView, R.id.rv_content_sport_activity) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.tv_content_sport_activity_title
                val titleView = ViewBindings.findChildViewById<View>(rowView, R.id.tv_content_sport_activity_title) as TextView?
                if (titleView != null) {
                    // View types 4 and 3 produce the same holder class; the section is only told
                    // apart at bind time through the position.
                    return SportsSectionViewHolder(
                        binding = DynamicRowBinding(rowView as ConstraintLayout, recyclerView, titleView, 4),
                        elementsSelected = elements.elementsSelectedToAddOrReplace,
                        variableId = variableColor
                    )
                }
            }
            // Reached only when a required child view is missing; getResourceName turns the id
            // into a readable name for the message.
            val resourceName = rowView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterHeaderViewHolder) {
            // The header's expand button is enabled only when both sports and activities are
            // empty.
            val enableExpandView = areSportsAndActivitiesEmpty()
            holder.bindHeader(
                enableExpandButton = enableExpandView
            )
        } else {
            (holder as SportsSectionViewHolder)
            val activitiesAndSportsCenter =
                elementsToAddOrReplace.activitiesAndSports
            // The section is worked out again from the position: position 1 gives 4 (activities)
            // and position 2 gives 3 (sports).
            val typeViewSection = getItemViewType(position)
            holder.itemView.run {
                holder.binding.run {
                    if (typeViewSection == 4) {
                        val activities = activitiesAndSportsCenter.activities
                        // isNullOrEmpty treats a null list like an empty one, and both hide the
                        // title and the nested list. A non-empty list gets a new
                        // SportActivityAdapter on every bind.
                        if (activities.isNullOrEmpty()) {
                            (thirdView as TextView).visibility = View.GONE
                            (secondView as RecyclerView).visibility = View.GONE
                        } else {
                            (thirdView as TextView).visibility = View.VISIBLE
                            (secondView as RecyclerView).visibility = View.VISIBLE
                            (thirdView as TextView).text = context.getString(R.string.txt_sport_center_classes)
                            (secondView as RecyclerView).adapter =
                                SportActivityAdapter(
                                    delegate = delegate,
                                    variableId = holder.variableId,
                                    activitiesAndSports = activitiesAndSportsCenter,
                                    filterMode = typeViewSection,
                                    elementsSelected = holder.elementsSelected
                                )
                        }
                    } else if (typeViewSection == 3) {
                        val sports = activitiesAndSportsCenter.sports
                        // Same handling as activities, but with the sports list and the sport
                        // filter title.
                        if (sports.isNullOrEmpty()) {
                            (thirdView as TextView).visibility = View.GONE
                            (secondView as RecyclerView).visibility = View.GONE
                        } else {
                            (thirdView as TextView).visibility = View.VISIBLE
                            (secondView as RecyclerView).visibility = View.VISIBLE
                            (thirdView as TextView).text = context.getString(R.string.txt_filter_sport)
                            (secondView as RecyclerView).adapter =
                                SportActivityAdapter(
                                    delegate = delegate,
                                    variableId = holder.variableId,
                                    activitiesAndSports = activitiesAndSportsCenter,
                                    filterMode = typeViewSection,
                                    elementsSelected = holder.elementsSelected
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when both lists are empty; for example, 0 sports and 2 activities give false.
     */
    fun areSportsAndActivitiesEmpty(): Boolean {
        val activitiesAndSports = elementsToAddOrReplace
        return activitiesAndSports.activitiesAndSports.sports.isEmpty() &&
                activitiesAndSports.activitiesAndSports.activities.isEmpty()
    }
}
