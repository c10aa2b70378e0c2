package exerciselist

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.training.adapters.SessionHeader
import app.ui.bindings.ExerciseListHeaderBinding
import app.workout.callbacks.ExerciseListener
import com.bumptech.glide.Glide
import com.zalnerix.common.ui.ToolbarComponent

/**
 * The first row of a session's exercise list: the toolbar (its back arrow leaves the list) with
 * the header's subtitle, the session's title and its objective line, and its image when it has
 * one. [themeName] is the app theme's name the lists are drawn in.
 */
class HeaderViewHolder(
    val binding: ExerciseListHeaderBinding,
    val themeName: String
) : RecyclerView.ViewHolder(binding.root) {

    fun bindSummary(summary: SessionHeader, actions: ExerciseListener) {
        val toolbar = binding.toolbarComponent as ToolbarComponent
        toolbar.title = summary.subtitle
        toolbar.setOnClickLeftListener { actions.onExerciseCancel() }
        (binding.tvWorkoutTitle as TextView).text = summary.title
        val objective = listOfNotNull(summary.objective, summary.urlWorkout)
            .filter { it.isNotBlank() && !it.startsWith("http") }
        binding.tvWorkoutObjective.isVisible = objective.isNotEmpty()
        (binding.tvWorkoutObjective as TextView).text = objective.joinToString(" · ")
        val image = summary.imageUrl ?: summary.urlWorkout?.takeIf { it.startsWith("http") }
        binding.imageWorkout.isVisible = !image.isNullOrBlank()
        if (!image.isNullOrBlank()) Glide.with(binding.imageWorkout).load(image).into(binding.imageWorkout as ImageView)
    }
}
