/*
 * Binds one selectable Sport or Activity row for choosing elements to add or replace. Both bind
 * methods follow one pattern: set the label and Glide icon, restore the switch from the
 * ElementsSelectedToAddOrReplace lists, then install a listener. That listener writes switch
 * changes back into those lists and calls delegate.onClear(). The selection object is changed in
 * place, so all holders built with the same instance share one state. The lists are read by id but
 * changed with add and remove on the element itself.
 */
package app.training.adapters

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddOrReplaceElementBindingBase
import app.workout.callbacks.ActivityFilterListener
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ElementViewHolder(
    val binding: AddOrReplaceElementBindingBase,
    filterMode: Int,
    val delegate: ActivityFilterListener,
    val elementsSelected: ElementsSelectedToAddOrReplace,
    val variableId: Int
) : RecyclerView.ViewHolder(binding.root) {
    /** 1 where one element only may be chosen (replacing). */
    val selectionMode = filterMode
    /**
     * Copies variableId; it is passed to setSwitchState at the start of each bind.
     */
    private val position = variableId

    fun bindSport(x: Sport) {
        with(binding) {
            setSwitchState(position)
            labelView.text = x.name
            Glide.with(iconView).load(x.image.url)
                .thumbnail(Glide.with(iconView).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iconView)
            // In mode 1 only the first entry of sportsSelected counts. Example: with
            // sportsSelected = [sport id 4], the row for id 4 is checked with no overlay. The row
            // for id 9 is unchecked and shows the overlay. With an empty list every row is
            // unchecked and uncovered.
            when (selectionMode) {
                1 -> {
                    when {
                        this@ElementViewHolder.elementsSelected.sportsSelected.isNotEmpty() && this@ElementViewHolder.elementsSelected.sportsSelected[0].id == x.id -> {
                            switchView.isChecked = true
                            cardBackground.isVisible = false
                            cardBackground.setOnClickListener(null)
                        }

                        this@ElementViewHolder.elementsSelected.sportsSelected.isNotEmpty() && this@ElementViewHolder.elementsSelected.sportsSelected[0].id != x.id -> {
                            switchView.isChecked = false
                            cardBackground.isVisible = true
                            // Consume clicks on the overlay
                            cardBackground.setOnClickListener {
                            }
                        }

                        else -> {
                            switchView.isChecked = false
                            cardBackground.isVisible = false
                            cardBackground.setOnClickListener(null)
                        }
                    }
                }

                else -> {
                    // Any other mode allows several choices: the switch is on when any selected
                    // sport has this row's id.
                    switchView.isChecked =
                        this@ElementViewHolder.elementsSelected.sportsSelected.any { it.id == x.id }
                }
            }
            // The lambda ignores its argument and reads switchView.isChecked. On true the sport is
            // appended to sportsSelected; on false it is removed by equality. Then
            // delegate.onClear() runs.
            switchView.setOnCheckedChangeListener { _ ->
                if (binding.switchView.isChecked) {
                    this@ElementViewHolder.elementsSelected.sportsSelected.add(x)
                } else {
                    this@ElementViewHolder.elementsSelected.sportsSelected.remove(x)
                }
                this@ElementViewHolder.delegate.onClear()
            }
        }
    }

    fun bindActivity(x: Activity) {
        with(binding) {
            setSwitchState(position)
            labelView.text = x.name
            // Activities load x.photo, whereas sports load x.image.url; both add the same
            // thumbnail request and full disk caching.
            Glide.with(iconView).load(x.photo)
                .thumbnail(Glide.with(iconView).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iconView)
            // Same three mode-1 cases as bindSport, keyed on activitiesSelected[0].id. Other modes
            // check the switch when any selected activity shares this row's id.
            when (selectionMode) {
                1 -> {
                    when {
                        this@ElementViewHolder.elementsSelected.activitiesSelected.isNotEmpty() && this@ElementViewHolder.elementsSelected.activitiesSelected[0].id == x.id -> {
                            switchView.isChecked = true
                            cardBackground.isVisible = false
                            cardBackground.setOnClickListener(null)
                        }

                        this@ElementViewHolder.elementsSelected.activitiesSelected.isNotEmpty() && this@ElementViewHolder.elementsSelected.activitiesSelected[0].id != x.id -> {
                            switchView.isChecked = false
                            cardBackground.isVisible = true
                            // Consume clicks on the overlay
                            cardBackground.setOnClickListener {
                            }
                        }

                        else -> {
                            switchView.isChecked = false
                            cardBackground.isVisible = false
                            cardBackground.setOnClickListener(null)
                        }
                    }
                }
                else -> {
                    switchView.isChecked =
                        this@ElementViewHolder.elementsSelected.activitiesSelected.any { it.id == x.id }
                }
            }
            // Writes the switch state back into activitiesSelected, adding on checked and removing
            // on unchecked, then calls delegate.onClear(), as the sport listener does.
            switchView.setOnCheckedChangeListener { _ ->
                if (binding.switchView.isChecked) {
                    this@ElementViewHolder.elementsSelected.activitiesSelected.add(x)
                } else {
                    this@ElementViewHolder.elementsSelected.activitiesSelected.remove(x)
                }
                this@ElementViewHolder.delegate.onClear()
            }
        }
    }
}
