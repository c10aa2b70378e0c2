package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution

/**
 * The series editor's arguments, under the keys its directions write (navigation.WorkoutDetailsAction,
 * app.navigation4.NavigateToWorkoutDetailsAction): the exercise, its session's title and executions,
 * the past series when it shows one of the exercise's historical sessions, and whether its series
 * may be edited (isTrainingSession hides the edit controls, isTemplateSession the options).
 */
data class WorkoutDetailsArgs(
    val item: Exercise,
    val trainingName: String = "",
    val array: Array<Execution> = emptyArray(),
    val detailHistorical: Array<HistoricalSession> = emptyArray(),
    val isEditable: Boolean = true,
    val isTemplateSession: Boolean = false,
    val isTrainingSession: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutDetailsArgs {
            bundle.classLoader = WorkoutDetailsArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val exercise = bundle.getParcelable<Exercise>("exercise")
                ?: throw IllegalArgumentException("Required argument \"exercise\" is missing")
            @Suppress("DEPRECATION")
            return WorkoutDetailsArgs(
                exercise,
                bundle.getString("title").orEmpty(),
                bundle.getParcelableArray("executions")?.map { it as Execution }?.toTypedArray() ?: emptyArray(),
                bundle.getParcelableArray("series")?.map { it as HistoricalSession }?.toTypedArray() ?: emptyArray(),
                bundle.getBoolean("isEditable", true),
                bundle.getBoolean("hideValidate", false),
                bundle.getBoolean("hideEditComponents", false)
            )
        }
    }
}

/** From the series editor to the exercise's history (HistoricalSessionsFragmentArgs' keys). */
data class WorkoutDetailsNavDirection(
    val exercise: Exercise,
    val executions: Array<Execution>,
    val isEditable: Boolean,
    val hideEditComponents: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_workout_details_to_historical_sessions
    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("exercise", exercise)
            putParcelableArray("executions", executions)
            putBoolean("isEditable", isEditable)
            putBoolean("hideEditComponents", hideEditComponents)
        }
}
