/*
 * Feeds a RecyclerView that lists a session's exercises: a summary header at position 0, one row
 * per exercise, and an add-button footer at the end. Circuit exercises get their own holder and a
 * first, middle or last place within their circuit; other exercises get a compact holder. Both row
 * kinds show a status icon derived from completion and the validation or cancellation dates, and
 * both send clicks to the ExerciseEditorListener. removeExercise, updateExercise and
 * indexOfExercise edit the exercises list by idExerciseDetail, issue the matching RecyclerView
 * notifications, and shift list indices by one for the header.
 */
package app.addreplace.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import app.databinding.AddNewElementBinding
import app.databinding.AbstractExerciseItemBinding
import dispatch.ClickDispatcher
import app.training.adapters.CompactExerciseViewHolder
import app.training.adapters.ExerciseClickListener
import app.training.adapters.ExerciseViewHolder
import exerciselist.HeaderViewHolder
import app.training.adapters.ItemViewHolder
import app.training.adapters.SecondaryActionClickListener
import app.training.adapters.SessionHeader
import app.ui.bindings.ExerciseListHeaderBinding
import locked.LockedActionClickListener
import navigation.NavigationHelper
import app.workout.callbacks.ExerciseEditorListener
import ui.ItemPositionClickListener
import app.binding.fitness.HealthTestItemBinding

/**
 * The exercises list is held by reference and changed in place by removeExercise and
 * updateExercise, so the caller's list sees those edits.
 */
class WorkoutExerciseAdapter(
    /**
     *Determina si el usuario tiene permisos de escritura sobre un entrenamiento
     */
    private val editable: Boolean,
    private val summary: SessionHeader,
    private val exercises: ArrayList<Exercise>,
    private val actions: ExerciseEditorListener,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val allowEdit: Boolean,
    private val showDetails: Boolean,
    @field:ColorInt @param:ColorInt private val colorAccent: Int,
    @field:ColorInt @param:ColorInt private val colorPrimary: Int,
    private val title: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The codes only select a holder. TYPE_ITEM is the one left to the else branch of
     * onCreateViewHolder.
     */
    companion object {
        const val TYPE_HEADER: Int = 0
        const val TYPE_ITEM: Int = 1
        const val TYPE_FOOTER: Int = 2
        const val TYPE_SUPERSET_ITEM: Int = 3
    }

    /**
     * Header and footer are checked first, so exercises[position - 1] is only read for positions
     * 1..size.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return TYPE_HEADER
        } else if (position == itemCount - 1) {
            return TYPE_FOOTER
        }
        val exercise = exercises[position - 1]
        return if (exercise.isCircuit) TYPE_SUPERSET_ITEM else TYPE_ITEM
    }

    override fun getItemCount(): Int {
        // The two fixed rows mean an empty list still shows a header and a footer.
        return exercises.size + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                // The parent is cast to RecyclerView here and for the footer and circuit bindings,
                // so these rows expect to be inflated straight into a RecyclerView.
                HeaderViewHolder(
                    ExerciseListHeaderBinding.inflate(inflater, parent as RecyclerView),
                    title
                )
            }

            TYPE_FOOTER -> ItemViewHolder(
                AddNewElementBinding.inflate(inflater, parent as RecyclerView),
                showDetails, colorAccent, colorPrimary
            )

            TYPE_SUPERSET_ITEM-> ExerciseViewHolder(HealthTestItemBinding.inflateCircuitExercise(inflater, parent as RecyclerView),
                regionalConfig, showDetails, colorAccent)

            else -> {
                CompactExerciseViewHolder(
                    AbstractExerciseItemBinding.inflate(inflater, parent, false),
                    regionalConfig,
                    showDetails,
                    colorAccent
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bindSummary(summary, actions)
        } else if (holder is ItemViewHolder) {
            val binding = holder.binding
            val context = holder.itemView.context
            binding.addText.text = context.getString(R.string.txt_btn_add)
            val addButton = binding.addButton
            // When editable, the button uses the holder's colors and a ClickDispatcher with code
            // 17. Otherwise it gets a gray background and a LockedActionClickListener with code 8.
            if (editable) {
                addButton.backgroundTintList = ColorStateList.valueOf(holder.backgroundColor)
                addButton.imageTintList = ColorStateList.valueOf(holder.iconColor)
                addButton.setOnClickListener(ClickDispatcher(17, actions))
            } else {
                addButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.gray_edit_parameters_active)
                )
                addButton.setOnClickListener(LockedActionClickListener(8, actions))
            }
            // When holder.hidden is true, the text, the button and the whole row are hidden.
            val visibility = if (holder.hidden) View.GONE else View.VISIBLE
            binding.addText.visibility = visibility
            addButton.visibility = visibility
            holder.itemView.visibility = visibility
        } else if (holder is ExerciseViewHolder){
            val current = position - 1
            val exercise = exercises[current]
            // index points at the previous exercise and is -1 for the first one, which then counts
            // as the start of a circuit.
            val index = current - 1
            // Place inside the circuit: 1 first, 2 middle, 3 last
            val circuitPosition =
                if (index >= 0 && exercises[current].idCircuit == exercises[index].idCircuit && (!exercises[current].isCircuit || exercises[index].isCircuit)) {
                    // Only circuit rows reach this branch, so the test reduces to the previous
                    // exercise sharing idCircuit and being a circuit; the next exercise then
                    // decides between middle and last. Example: three circuit exercises with one
                    // idCircuit get 1, 2 and 3. A row whose previous exercise belongs to another
                    // circuit starts again at 1.
                    val next = current + 1
                    if (next < exercises.size && exercises[current].idCircuit == exercises[next].idCircuit && exercises[next].isCircuit)
                        2
                    else
                        3
                } else {
                    1
                }
            holder.bindExercise(exercise, actions, circuitPosition)
            val binding = holder.binding
            val binding1 = (binding.exerciseBinding as AbstractExerciseItemBinding)
            val rootView = binding.rootView
            val context = rootView.context
            // A completed exercise with a validation date gets the green check. An uncompleted one
            // with a cancellation date gets the red icon. Anything else, including a completed
            // exercise without a validation date, gets ic_round.
            val topImageDrawable = if (exercise.isCompleted && !exercise.dateValidation.isNullOrEmpty()
            ) {
                R.drawable.ic_check_circle_green
            } else if (!exercise.isCompleted && !exercise.dateCancelation.isNullOrEmpty()) {
                R.drawable.ic_canceled_red
            } else {
                R.drawable.ic_round
            }
            val drawable = ContextCompat.getDrawable(context, topImageDrawable)
            binding1.exerciseIcon.setImageDrawable(drawable)
            // The content view of exerciseItem is cast to AppCompatImageView; any other view type
            // there would throw.
            val itemCircle = binding1.exerciseItem.content as AppCompatImageView
            itemCircle.setImageDrawable(ContextCompat.getDrawable(rootView.context, R.drawable.ic_more_horz))
            // Locked mode (not editable but allowEdit) gives the more icon a gray tint. The first
            // item only has its view disabled and gets no new listener; the others open the
            // secondary action with mode 0.
            if (!editable && allowEdit) {
                itemCircle.imageTintList =
                    ContextCompat.getColorStateList(rootView.context, R.color.gray_edit_parameters_active)
                if (!holder.isFirstItem) {
                    binding1.exerciseItem.rootView.setOnClickListener(SecondaryActionClickListener(actions, 0))
                    binding1.exerciseItem.view.isEnabled = true
                } else {
                    binding1.exerciseItem.view.isEnabled = false
                }
            } else {
                // Otherwise the icon is tinted with holder.itemPosition as a color.
                // ExerciseClickListener receives itemCount - 2, which equals the number of
                // exercises.
                itemCircle.imageTintList = ColorStateList.valueOf(holder.itemPosition)
                binding1.exerciseItem.rootView.setOnClickListener(ExerciseClickListener(actions, exercise, itemCount - 2, editable, 0))
            }
            // The adapter position is captured at bind time, which is why removeExercise rebinds
            // the following rows.
            holder.itemView.setOnClickListener(
                NavigationHelper(
                    this,
                    position,
                    4
                )
            )
        }else{
            // Reached by TYPE_ITEM rows, whose holder is a CompactExerciseViewHolder; the cast
            // throws for any other holder.
            val exercise = exercises[position - 1]
            (holder as CompactExerciseViewHolder).bindExercise(exercise, actions)
            val binding = holder.binding
            binding.valueText.setTextColor(holder.itemPosition)
            val rootView = binding.root
            val context = rootView.context
            val itemIndicator = binding.exerciseIcon
            val topImageDrawable =
                if (exercise.isCompleted && !exercise.dateValidation.isNullOrEmpty()) {
                    R.drawable.ic_check_circle_green
                } else if (!exercise.isCompleted && !exercise.dateCancelation.isNullOrEmpty()) {
                    R.drawable.ic_canceled_red
                } else {
                    R.drawable.ic_round
                }
            val drawable = ContextCompat.getDrawable(context, topImageDrawable)
            itemIndicator.setImageDrawable(drawable)
            val itemCircle = binding.exerciseItem.content as AppCompatImageView
            itemCircle.setImageDrawable(ContextCompat.getDrawable(rootView.context, R.drawable.ic_more_horz))
            // Same locked-mode logic as the circuit row, but the secondary action gets mode 1.
            if (!editable && allowEdit) {
                itemCircle.imageTintList =
                    ContextCompat.getColorStateList(rootView.context, R.color.gray_edit_parameters_active)
                if (!holder.isFirstItem) {
                    binding.exerciseItem.rootView.setOnClickListener(SecondaryActionClickListener(actions, 1))
                    binding.exerciseItem.view.isEnabled = true
                } else {
                    binding.exerciseItem.view.isEnabled = false
                }
            } else {
                itemCircle.imageTintList = ColorStateList.valueOf(holder.itemPosition)
                binding.exerciseItem.rootView.setOnClickListener(ExerciseClickListener(actions, exercise, itemCount - 2, editable, 1))
            }
            // Compact rows use an ItemPositionClickListener with code 3, while circuit rows use a
            // NavigationHelper with code 4.
            holder.itemView.setOnClickListener(
                ItemPositionClickListener(
                    position,
                    3,
                    this
                )
            )
        }
    }

    /** Opens the exercise of the row at adapter [position] (the header is row 0). */
    fun openExercise(position: Int) {
        // Position 0, the header, would read index -1 and throw, so only exercise rows 1..size are
        // valid.
        actions.onExerciseSelected(exercises[position - 1])
    }

    fun removeExercise(exercise: Exercise) {
        // The index is looked up before removal, because afterwards the exercise can no longer be
        // found. Example: with 3 exercises, removing the second notifies row 2 removed; itemCount
        // is then 4, and rows 1..3 (both remaining exercises and the footer) are rebound.
        val index = indexOfExercise(exercise)
        exercises.remove(exercise)
        // When no idExerciseDetail matches, nothing is notified, although remove has already run.
        if (index < 0) return
        // +1 to account for the header
        notifyItemRemoved(index + 1)
        // Notify following items so the #position is correctly re-enumerated
        notifyItemRangeChanged(1, itemCount - 1)
    }

    /**
     * A linear scan by idExerciseDetail that returns the list index of the first match, not its
     * adapter position, or -1 when nothing matches.
     */
    fun indexOfExercise(exercise: Exercise): Int {
        for (i in exercises.indices) {
            if (exercises[i].idExerciseDetail == exercise.idExerciseDetail) {
                return i
            }
        }
        return -1
    }

    /**
     * Copies only the completion flag and the two dates into the stored instance, so the list
     * keeps its own object. An exercise that is not found is ignored.
     */
    fun updateExercise(exercise: Exercise) {
        val index = indexOfExercise(exercise)
        if (index >= 0) {
            val exerItem = exercises[index]
            exerItem.isCompleted = exercise.isCompleted
            exerItem.dateCancelation = exercise.dateCancelation
            exerItem.dateValidation = exercise.dateValidation
            // The +1 skips the header; the rebind redraws the status icon from the copied fields.
            notifyItemChanged(index + 1)
        }
    }
}
