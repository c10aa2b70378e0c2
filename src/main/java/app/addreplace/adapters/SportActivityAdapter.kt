/*
 * Lists either the sports or the activities of one GetActivitiesAndSportsCenter, each row with a
 * name, an image and a switch. The switch adds the item to, or removes it from, the shared
 * sportsSelected or activitiesSelected list. filterMode 3 selects sports in both getItemCount and
 * onBindViewHolder, and any other value selects activities, so the two must agree. Each switch
 * change then calls the delegate's onClear.
 */
package app.addreplace.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractAddOrReplaceElementBinding
import ui.ElementClickListener
import app.ui.RestrictiveClickListener
import app.workout.callbacks.ActivityFilterListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class SportActivityAdapter(
    val delegate: ActivityFilterListener,
    val activitiesAndSports: GetActivitiesAndSportsCenter,
    private val filterMode: Int,
    private val elementsSelected: ElementsSelectedToAddOrReplace,
    private val variableId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Uses the same filterMode test as onBindViewHolder, so the count always matches the list
     * being indexed.
     */
    override fun getItemCount(): Int {
        // filter mode 3 lists sports, any other mode lists activities
        return if (filterMode == 3) {
            activitiesAndSports.sports.size
        } else {
            activitiesAndSports.activities.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder shares the adapter's delegate and selection object.
        val holder = SportActivityViewHolder(
            binding = AbstractAddOrReplaceElementBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            delegate = delegate,
            elementsSelected = elementsSelected
        )
        holder.binding.run {
            // The tint is applied once, when the holder is created, and not again on each bind.
            setSwitchTint(variableId)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type throws ClassCastException here.
        val sportViewHolder = (holder as SportActivityViewHolder)

        val sportActivity = activitiesAndSports
        val filterType = filterMode
        sportViewHolder.binding.run {
            if (filterType == 3) {
                // There is no header in this list, so the position indexes the list directly.
                val sport = sportActivity.sports[position]
                addOrReplaceText.text = sport.name
                Glide.with(addOrReplaceIcon)
                    .load(sport.image.url)
                    .thumbnail(Glide.with(addOrReplaceIcon).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(addOrReplaceIcon)
                compactSwitch.apply {
                    // Matching is by id; for example, a row for sport id 4 is checked if any
                    // selected sport has id 4.
                    val findSport = sportViewHolder.elementsSelected.sportsSelected
                        .any { it.id == sport.id }
                    // isChecked is set before the new listener is attached, so restoring the state
                    // does not add or remove anything.
                    isChecked = findSport
                    // The switch's current state, not a listener argument, decides whether the
                    // bound sport is added or removed; onClear follows in both cases.
                    setOnCheckedChangeListener { _ ->
                        if (compactSwitch.isChecked) {
                            sportViewHolder.elementsSelected.sportsSelected.add(sport)
                        } else {
                            sportViewHolder.elementsSelected.sportsSelected.remove(sport)
                        }
                        sportViewHolder.delegate.onClear()
                    }
                }
                // A row tap goes to RestrictiveClickListener with the position and this adapter.
                sportViewHolder.itemView.setOnClickListener(
                    RestrictiveClickListener(position, 2, this@SportActivityAdapter)
                )
            } else {
                // Activities load their image from the photo field, while sports load from
                // image.url.
                val activity = sportActivity.activities[position]
                addOrReplaceText.text = activity.name
                Glide.with(addOrReplaceIcon)
                    .load(activity.photo)
                    .thumbnail(Glide.with(addOrReplaceIcon).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(addOrReplaceIcon)
                compactSwitch.apply {
                    val findActivity = sportViewHolder.elementsSelected.activitiesSelected
                        .any { it.id == activity.id }
                    isChecked = findActivity
                    // Same add-or-remove logic as sports, applied to activitiesSelected.
                    setOnCheckedChangeListener { _ ->
                        if (compactSwitch.isChecked) {
                            sportViewHolder.elementsSelected.activitiesSelected.add(activity)
                        } else {
                            sportViewHolder.elementsSelected.activitiesSelected.remove(activity)
                        }
                        sportViewHolder.delegate.onClear()
                    }
                }
                // A row tap goes to ElementClickListener with this adapter and the position.
                sportViewHolder.itemView.setOnClickListener(
                    ElementClickListener(
                        this@SportActivityAdapter,
                        position,
                        4,
                    )
                )
            }
        }
    }
}
