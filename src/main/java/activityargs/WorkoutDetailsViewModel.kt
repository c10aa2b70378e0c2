/*
 * Rebuilds WorkoutDetailsActivity's arguments from a Bundle into one Args value. Only the exercise
 * is required, and each other key falls back to a default when absent.
 */
package activityargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution

/**
 * WorkoutDetailsActivity's arguments, under the keys of the series editor's directions
 * (app.navigation4.NavigateToWorkoutDetailsAction).
 */
data class WorkoutDetailsViewModel(val args: Args) : NavArgs {

    data class Args(
        val title: String,
        val exercise: Exercise,
        val executions: List<Execution>,
        val series: List<HistoricalSession>,
        val isEditable: Boolean,
        val hideValidate: Boolean,
        val hideEditCompontents: Boolean
    )

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): WorkoutDetailsViewModel {
            // The class loader is set before any read so that the bundle can unmarshal the app's
            // Parcelable types, including the items of the arrays.
            bundle.classLoader = Exercise::class.java.classLoader
            val exercise = bundle.getParcelable<Exercise>("exercise")
                ?: throw IllegalArgumentException("Required argument \"exercise\" is missing")
            // Missing keys default as follows: the title to "", executions and series to empty
            // lists, isEditable to true, and both hide flags to false. An array item of another
            // type throws ClassCastException.
            return WorkoutDetailsViewModel(Args(
                bundle.getString("title").orEmpty(),
                exercise,
                bundle.getParcelableArray("executions")?.map { it as Execution }.orEmpty(),
                bundle.getParcelableArray("series")?.map { it as HistoricalSession }.orEmpty(),
                bundle.getBoolean("isEditable", true),
                bundle.getBoolean("hideValidate", false),
                bundle.getBoolean("hideEditComponents", false)
            ))
        }
    }
}
