/*
 * Drives a list whose first row is a filter header and whose other rows show sports, activities or
 * exercises, all from one shared ElementsToAddOrReplace. Which list is shown depends on the
 * filterType and subFilterId of its filterExerciseControl. getContentCount decides how many rows
 * follow the header, and onBindViewHolder reads the matching list at position minus one, so both
 * must pick the same list for a given filter state. Exercise rows show and edit the shared
 * exercisesSelected list through their switch, while sport and activity rows are filled by the
 * holder's bindSport and bindActivity.
 */
package app.addreplace.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddOrReplaceElementBindingBase
import app.databinding.ExerciseSearchBinding
import app.holders.PrimaryClickListener
import ui.ElementClickListener
import app.holders.SecondaryClickListener
import app.training.adapters.ElementViewHolder
import app.training.adapters.ExerciseSelectionListener
import app.training.adapters.FilterHeaderViewHolder
import app.utils.ClickListenerUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment

class ExerciseListAdapter(
    private val filterMode: Int,
    val elementsToAddOrReplace: ElementsToAddOrReplace,
    private val fragmentManager: FragmentManager,
    val delegate: AddOrReplaceExerciseFragment,
    private val variableId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Overwritten each time a header holder is created, so it refers to the most recently created
     * one; it stays null until the first header row is created.
     */
    var headerViewHolder: FilterHeaderViewHolder? = null

    /**
     * The extra one is the header at position 0, so an empty content list still gives a count of 1
     * and shows the header alone.
     */
    override fun getItemCount(): Int = getContentCount() + 1

    /** The rows after the header. */
    @get:JvmName("contentRowCount")
    val contentCount: Int get() = getContentCount()

    // view type 1 is the header, 2 an element row
    override fun getItemViewType(position: Int): Int =
        if (position == 0) 1
        else 2

    /**
     * View type 1 builds the search header and stores it in headerViewHolder; every other view
     * type builds an element row. Both bindings get variableId applied before their holder is
     * built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val elements = elementsToAddOrReplace
        return if (viewType == 1) {
            ExerciseSearchBinding.inflate(
                inflater,
                parent,
                false
            ).apply {
                setCustomColor(variableId)
            }.let { binding ->
                FilterHeaderViewHolder(
                    binding = binding,
                    delegate = delegate,
                    fragmentManager = fragmentManager,
                    elementToAddFilter = elements.filterExerciseControl,
                    filterMode = filterMode,
                    variableId = variableId
                ).also {
                    headerViewHolder = it
                }
            }
        } else {
            AddOrReplaceElementBindingBase.inflate(
                inflater,
                parent,
                false
            ).apply {
                setSwitchState(variableId)
            }.let {
                ElementViewHolder(
                    binding = it,
                    filterMode = filterMode,
                    delegate = delegate,
                    elementsSelected = elements.elementsSelectedToAddOrReplace,
                    variableId = variableId
                )
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are told apart by holder class here, not by position, so the header branch runs for
        // whichever position holds a FilterHeaderViewHolder.
        if (holder is FilterHeaderViewHolder) {
            holder.bindHeader(
                enableExpandButton = if (getContentCount() == 0) {
                    true
                } else {
                    false
                },
            )
        } else if (holder is ElementViewHolder) {
            val elements = elementsToAddOrReplace

            // The branches below must stay in step with getContentCount, otherwise an index past
            // the end of the chosen list would be read.
            val filter = elements.filterExerciseControl.filterType
            holder.itemView.run {
                // filter type 0 with sub-filter 13 lists sports, with sub-filter 0 activities
                if (filter == 0 &&
                    elements.filterExerciseControl.subFilterId == 13
                ) {
                    // The header occupies position 0, so position 1 maps to sports[0].
                    val sport = elements.activitiesAndSports.sports[position - 1]
                    holder.bindSport(sport)
                    // The listener receives this adapter and the row position, not the sport
                    // itself.
                    setOnClickListener(ElementClickListener(this@ExerciseListAdapter, position, 5))
                } else if (elements.filterExerciseControl.filterType == 0 &&
                    elements.filterExerciseControl.subFilterId == 0
                ) {
                    // Same offset as sports: position 1 reads activities[0].
                    val activity = elements.activitiesAndSports.activities[position - 1]
                    holder.bindActivity(activity)
                    setOnClickListener(
                        PrimaryClickListener(
                            this@ExerciseListAdapter,
                            12,
                            activity
                        )
                    )
                } else {
                    // Reached for any filterType other than 0, and for filterType 0 with a
                    // subFilterId other than 13 or 0, which are the cases where getContentCount
                    // counts exerciseList.
                    val item = elements.exerciseList[position - 1]
                    holder.binding.run {
                        // Applied on every bind because holders are recycled between items.
                        setSwitchState(holder.variableId)
                        val exerciseSecondaryImage = item.imageSecondary

                        // The secondary image is used only when both it and its url are non-null;
                        // otherwise the primary image is loaded with centerCrop.
                        // DiskCacheStrategy.ALL caches both the fetched data and the transformed
                        // result.
                        if (exerciseSecondaryImage != null && exerciseSecondaryImage.url != null) {
                            Glide.with(iconView)
                                .load(item.imageSecondary!!.url)
                                .thumbnail(Glide.with(iconView).load(null as String?))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iconView)
                        } else {
                            Glide.with(iconView)
                                .load(item.image.url)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(iconView)
                        }

                        labelView.text = item.title
                        // mode 1 allows a single exercise; the others are covered by a blocking overlay
                        if (holder.selectionMode == 1) {
                            if (holder.elementsSelected.exercisesSelected.isNotEmpty() &&
                                holder.elementsSelected.exercisesSelected[0].id == item.id
                            ) {
                                // The selected row stays open: its overlay is hidden and has no
                                // click listener.
                                switchView.isChecked = true
                                cardBackground.visibility = View.GONE
                                cardBackground.setOnClickListener(null)
                            } else if (holder.elementsSelected.exercisesSelected.isNotEmpty() &&
                                holder.elementsSelected.exercisesSelected[0].id != item.id
                            ) {
                                // Another exercise holds the single slot. For example, with
                                // selected id 7 and row id 9, the switch is off and the overlay is
                                // shown with ClickListenerUtil.clickListener.
                                switchView.isChecked = false
                                cardBackground.setOnClickListener(ClickListenerUtil.clickListener)
                                cardBackground.visibility = View.VISIBLE
                            } else {
                                // With nothing selected, every row is open and unchecked.
                                switchView.isChecked = false
                                cardBackground.visibility = View.GONE
                                cardBackground.setOnClickListener(null)
                            }
                        } else {
                            // In other modes the switch is on if any selected exercise has the
                            // same id as this item.
                            val findExercise =
                                holder.elementsSelected.exercisesSelected.any { it.id == item.id }
                            switchView.isChecked = findExercise
                        }

                        // The listener is attached after isChecked is set, so restoring the
                        // checked state here is not reported to the listener built for this item.
                        switchView.setOnCheckedChangeListener(
                            ExerciseSelectionListener(
                                holder,
                                item
                            )
                        )
                    }
                    // A tap anywhere on the row goes to SecondaryClickListener with this adapter
                    // and the item.
                    setOnClickListener(
                        SecondaryClickListener(this@ExerciseListAdapter, 13, item)
                    )
                }
            }
        }
    }

    /**
     * Counts rows after the header. filterType 0 with subFilterId 13 gives sports, filterType 0
     * with subFilterId 0 gives activities, and anything else gives exercises.
     */
    private fun getContentCount(): Int {
        val elements = elementsToAddOrReplace
        return when (elements.filterExerciseControl.filterType) {
            0 -> {
                // For example, filterType 0 with subFilterId 5 matches neither special case and
                // falls through to exerciseList.
                if (elements.filterExerciseControl.subFilterId == 13) {
                    elements.activitiesAndSports.sports.size
                } else if (elements.filterExerciseControl.subFilterId == 0) {
                    elements.activitiesAndSports.activities.size
                } else {
                    elements.exerciseList.size
                }
            }
            else -> {
                elements.exerciseList.size
            }
        }
    }
}
