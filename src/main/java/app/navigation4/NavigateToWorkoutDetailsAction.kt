/*
 * Describes one navigation action to a workout details screen and packs its exercise, title, two
 * arrays and three flags into a Bundle. The arguments getter creates a new Bundle on each read;
 * only isEditable has a default, so callers must pass hideValidate and hideEditComponents
 * explicitly.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

data class NavigateToWorkoutDetailsAction(
    val exercise: Exercise,
    val title: String,
    val executions: Array<Execution>,
    val series: Array<HistoricalSession>,
    val isEditable: Boolean = true,
    val hideValidate: Boolean,
    val hideEditComponents: Boolean
) : NavDirections {
    override val actionId: Int = R.id.navigate_to_workout_details_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable is tried before Serializable, and the choice depends on the Exercise
            // class, not on the instance.
            if (Parcelable::class.java.isAssignableFrom(Exercise::class.java)) {
                putParcelable("exercise", this@NavigateToWorkoutDetailsAction.exercise as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
                putSerializable(
                    "exercise",
                    this@NavigateToWorkoutDetailsAction.exercise as Serializable
                )
            } else {
                throw UnsupportedOperationException(Exercise::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            putString("title", this@NavigateToWorkoutDetailsAction.title)
            // Passing these arrays to putParcelableArray requires Execution and HistoricalSession
            // to be Parcelable types.
            putParcelableArray("executions", this@NavigateToWorkoutDetailsAction.executions)
            putParcelableArray("series", this@NavigateToWorkoutDetailsAction.series)
            putBoolean("isEditable", this@NavigateToWorkoutDetailsAction.isEditable)
            putBoolean("hideValidate", this@NavigateToWorkoutDetailsAction.hideValidate)
            putBoolean("hideEditComponents", this@NavigateToWorkoutDetailsAction.hideEditComponents)
        }

    /**
     * contentToString prints the array elements, while the data class's equals and hashCode still
     * compare these arrays by reference.
     */
    override fun toString(): String =
        "NavigateToWorkoutDetailsFragment(exercise=" + exercise + ", title=" + title +
            ", executions=" + executions.contentToString() + ", series=" + series.contentToString() +
            ", isEditable=" + isEditable + ", hideValidate=" + hideValidate +
            ", hideEditComponents=" + hideEditComponents + ")"
}
