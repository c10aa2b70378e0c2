/*
 * Binds an exercise's footer row: the observation text, a description with a fallback, and a
 * muscle-group image made of two stacked layers. debounceTimer is state shared with
 * SearchTextWatcher, which cancels and replaces it on each edit, and TabSelectionListener switches
 * layouts through the same binding.
 */
package app.training

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.ContentWorkoutDetailsFooterBinding
import app.navigation4.MuscleGroupFragment
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.Exercise
import java.util.Timer

class ExerciseViewHolder(
    observation: String?,
    val binding: ContentWorkoutDetailsFooterBinding,
    val isEnabled: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first edit; cancelling the old timer before storing a new one leaves at most
     * one pending search per holder.
     */
    var debounceTimer: Timer? = null

    init {
        // Set only at construction, so bindExercise never refreshes the observation.
        binding.etBraroViaObserver.setText(observation)
    }

    /** Shows that the member's observation is saved (or hides the line when there is none). */
    fun updateObservation(hasObservation: Boolean) {
        binding.observerFooter.visibility = if (hasObservation) View.VISIBLE else View.GONE
    }

    fun clearObservationFocus() {
        binding.etBraroViaObserver.clearFocus()
    }

    fun bindExercise(exercise: Exercise) {
        // A null, empty or "." description all fall back to txt_not_description_exercise.
        val description = if (
            !exercise.exerciseDescription.isNullOrEmpty() &&
            exercise.exerciseDescription != "."
        ) {
            exercise.exerciseDescription ?: itemView.context.getString(R.string.txt_not_description_exercise)
        } else {
            itemView.context.getString(R.string.txt_not_description_exercise)
        }

        binding.descriptionText.text = description

        // An idGroupMuscle of 0 or below hides the icon, the image and the group layout.
        if (exercise.idGroupMuscle > 0) {
            binding.groupMuscleSetText.text = exercise.groupMuscleSet
            binding.groupMuscleText.text = exercise.groupMuscle
            binding.muscleIcon.visibility = View.VISIBLE
            binding.exerciseImage.visibility = View.VISIBLE
            binding.groupMuscleSetLayout.visibility = View.VISIBLE


            // Layer 0 is img_todos and layer 1, drawn on top, is the group's image; an id missing
            // from muscleImages gives img_todos twice.
            val drawables = arrayOfNulls<Drawable>(2)
            drawables[0] = ContextCompat.getDrawable(itemView.context, R.drawable.img_todos)

            val resourceId = MuscleGroupFragment.muscleImages[exercise.idGroupMuscle]
                ?: R.drawable.img_todos
            drawables[1] = ContextCompat.getDrawable(itemView.context, resourceId)

            binding.exerciseImage.setImageDrawable(LayerDrawable(drawables))
        } else {
            binding.muscleIcon.visibility = View.GONE
            binding.exerciseImage.visibility = View.GONE
            binding.groupMuscleSetLayout.visibility = View.GONE
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
