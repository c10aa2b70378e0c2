/*
 * Shows a training session as a list with a header row, one row per exercise and a final add row.
 * getItemViewType picks the row kind from the position and the exercise's isCircuit flag, and
 * onCreateViewHolder inflates a matching holder. onBindViewHolder then dispatches on the holder's
 * class rather than on the view type. Rows report taps through the shared ExerciseListener, each
 * through a listener with its own code, and exercise rows also pass their adapter position. The
 * exercises list is read at bind time, so it must stay in step with the row count reported to
 * RecyclerView.
 */
package app.training.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.HealthTestItemBinding
import app.databinding.AbstractExerciseItemBinding
import app.databinding.AddNewElementBinding
import app.training.adapters.ActionClickListener
import app.training.adapters.CompactExerciseViewHolder
import app.training.adapters.ExerciseViewHolder
import app.training.adapters.ItemViewHolder
import app.training.adapters.SessionHeader
import app.ui.bindings.ExerciseListHeaderBinding
import app.workout.callbacks.ExerciseListener
import com.Zaltalin.TgApp.R
import com.google.android.material.card.MaterialCardView
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import selector.ActivityClickListener
import ui.ElementClickListener
import androidx.core.content.ContextCompat
import exerciselist.HeaderViewHolder

/**
 * backgroundColor and iconColor are applied when holders are created, not on each bind.
 */
internal class ExerciseListAdapter(
    private val header: SessionHeader,
    val exercises: ArrayList<Exercise>,
    val actions: ExerciseListener,
    private val regionalConfig: RegionalConfigurationDataSettings,
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val iconColor: Int,
    private val headerTitle: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types returned by getItemViewType; onCreateViewHolder maps each one to a holder class.
     */
    companion object {
        // View Types
        private const val TYPE_HEADER = 0
        private const val TYPE_EXERCISE = 1
        private const val TYPE_ADD_NEW = 2
        private const val TYPE_ITEM_EXERCISE_COMPACT = 3
    }

    override fun getItemCount(): Int {
        // Besides the exercises there is one row for the header and one for the add button. With 3
        // exercises there are 5 rows: positions 1 to 3 show exercises[0] to exercises[2], and
        // position 4 is the add row.
        return exercises.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is tested before the last position, so an empty list yields exactly two rows,
        // the header and then the add row. Middle positions index exercises at position - 1, and
        // circuit exercises get TYPE_ITEM_EXERCISE_COMPACT.
        return when (position) {
            0 -> TYPE_HEADER
            itemCount - 1 -> TYPE_ADD_NEW
            else -> if (exercises[position - 1].isCircuit) TYPE_ITEM_EXERCISE_COMPACT
            else TYPE_EXERCISE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class. onCreateViewHolder gives circuit rows an ExerciseViewHolder
        // and plain exercise rows a CompactExerciseViewHolder, so each kind lands in the branch
        // for its holder.
        when (holder) {
            is HeaderViewHolder -> {
                holder.bindSummary(header, actions)
            }

            is ExerciseViewHolder -> {
                val exercise = exercises[position - 1]
                // True when a previous exercise exists with the same idCircuit and either the
                // current one is not a circuit or the previous one is. Position 1 has no previous
                // exercise, since position - 2 is then negative.
                val isSuperset =
                    position - 2 >= 0 && exercises[position - 1].idCircuit == exercises[position - 2].idCircuit &&
                            (!exercises[position - 1].isCircuit || exercises[position - 2].isCircuit)
                // True when the next exercise exists, shares idCircuit and is itself a circuit;
                // position - 1 + 1 is the index of that next exercise.
                val isCircuit =
                    position - 1 + 1 < exercises.size && exercises[position - 1].idCircuit == exercises[position - 1 + 1].idCircuit &&
                            exercises[position - 1 + 1].isCircuit

                // 1: not joined to the previous exercise, 2: joined to the previous and the next one,
                // 3: joined to the previous one only
                val isCircuitLastExercise = if (isSuperset) {
                    // Example: three circuit exercises with idCircuit 7 at positions 1 to 3 give 1
                    // for the first, 2 for the second (both neighbours match) and 3 for the last
                    // (there is no next exercise).
                    if (isCircuit) {
                        2
                    } else {
                        3
                    }
                } else {
                    1
                }

                // The code from above goes to bindExercise, and the icon, menu drawable and tint
                // set below are applied after it on every bind.
                holder.bindExercise(exercise, actions, isCircuitLastExercise)
                holder.binding.apply {
                    val itemLayout: View = rootView
                    // The cast throws if the nested binding is not an AbstractExerciseItemBinding.
                    val exerciseBinding = this.exerciseBinding as AbstractExerciseItemBinding
                    exerciseBinding.exerciseIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemLayout.context, R.drawable.ic_round)
                    )
                    (exerciseBinding.exerciseItem.content as AppCompatImageView).apply {
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                itemLayout.context,
                                R.drawable.ic_more_horz
                            )
                        )
                        imageTintList = ContextCompat.getColorStateList(
                            itemLayout.context, R.color.gray_edit_parameters_active
                        )
                    }
                    // Taps on the nested item report code 1 to the actions, while the add row uses
                    // 0 and plain exercise rows use 2.
                    exerciseBinding.exerciseItem.rootView.setOnClickListener(
                        ActionClickListener(actions, 1)
                    )
                }
                // The row listener gets the adapter position at bind time, which counts the
                // header, so the exercise sits at position - 1.
                holder.itemView.setOnClickListener(
                    ElementClickListener(
                        this,
                        position,
                        3
                    )
                )
            }

            is ItemViewHolder -> {
                // The gray tint is applied on every bind, after the background color that was set
                // once in onCreateViewHolder.
                holder.binding.apply {
                    addText.text = holder.itemView.context.getString(R.string.txt_btn_add)
                    val accentColor = ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.gray_edit_parameters_active
                    )
                    val colorStateList = ColorStateList.valueOf(accentColor)
                    addButton.backgroundTintList = colorStateList
                    addButton.setOnClickListener(
                        ActionClickListener(actions, 0)
                    )
                }
            }

            else -> {
                // Any holder not matched above is cast here, and the cast throws if it is not a
                // CompactExerciseViewHolder.
                holder as CompactExerciseViewHolder
                val exercise = exercises[position - 1]
                holder.bindExercise(exercise, actions)
                holder.binding.apply {
                    exerciseIcon.setImageDrawable(
                        ContextCompat.getDrawable(root.context, R.drawable.ic_round)
                    )
                    (exerciseItem.content as AppCompatImageView).apply {
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                root.context,
                                R.drawable.ic_more_horz
                            )
                        )
                        imageTintList = ContextCompat.getColorStateList(
                            root.context, R.color.gray_edit_parameters_active
                        )
                    }
                    exerciseItem.rootView.setOnClickListener(
                        ActionClickListener(actions, 2)
                    )
                }
                // Follows the same row-level pattern as circuit rows, but with
                // ActivityClickListener and code 2.
                holder.itemView.setOnClickListener(
                    ActivityClickListener(
                        this,
                        position,
                        2
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                // The parent is cast to RecyclerView, and the cast throws for any other parent.
                val binding = ExerciseListHeaderBinding.inflate(inflater, parent as RecyclerView)
                HeaderViewHolder(binding, headerTitle)
            }

            TYPE_ADD_NEW -> {
                val binding = AddNewElementBinding.inflate(inflater, parent as RecyclerView)
                // Set once per created holder; rebinding a recycled holder does not repeat it.
                binding.addButton.setBackgroundColor(backgroundColor)
                ItemViewHolder(binding, false, backgroundColor, iconColor)
            }

            TYPE_ITEM_EXERCISE_COMPACT -> {
                // Circuit exercises use this layout and an ExerciseViewHolder.
                val binding = HealthTestItemBinding.inflateCircuitExercise(inflater, parent as RecyclerView)
                ExerciseViewHolder(binding, regionalConfig, false, backgroundColor)
            }

            else -> {
                // Plain exercises use this layout. attachToParent is false because RecyclerView
                // attaches the row itself.
                val binding = DataBindingUtil.inflate<AbstractExerciseItemBinding>(
                    inflater,
                    R.layout.item_unit_training_exercise,
                    parent,
                    false
                )
                CompactExerciseViewHolder(binding, regionalConfig, false, backgroundColor)
            }
        }
    }
}
