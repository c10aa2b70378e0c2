/*
 * Builds the navigation action from the blank workout-details destination to the series editor.
 * Its constructor values are packed into a Bundle that the destination reads by key, and a new
 * Bundle is built on each read of arguments.
 */
package workoutdetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution

/** From WorkoutDetailsActivity's blank start to the series editor (navargs.WorkoutDetailsArgs' keys). */
data class ActionToWorkoutDetails(
    val title: String,
    val exercise: Exercise,
    val executions: Array<Execution>,
    val series: Array<HistoricalSession>,
    val editCompontents: Boolean,
    val hideValidate: Boolean,
    val hideEditCompontents: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_nav_workout_details_blank_to_workout_details_fragment
    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("exercise", exercise)
            putString("title", title)
            // Both arrays go in as parcelable arrays, so the receiving side reads them back as
            // arrays of Parcelable.
            putParcelableArray("executions", executions)
            putParcelableArray("series", series)
            // These keys differ from the property names: editCompontents goes under "isEditable"
            // and hideEditCompontents under "hideEditComponents", so readers must use these keys.
            putBoolean("isEditable", editCompontents)
            putBoolean("hideValidate", hideValidate)
            putBoolean("hideEditComponents", hideEditCompontents)
        }
}
