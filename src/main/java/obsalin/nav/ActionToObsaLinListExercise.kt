/*
 * Builds the navigation step to the exercise list from an action id and a Bundle. The Bundle is
 * rebuilt from the held workout info on every read of arguments.
 */
package obsalin.nav

import android.os.Bundle
import android.os.Parcelable
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.training.ObsaLinWorkoutInfo
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Navigation action to the exercise list; the key "workoutInfo" must match the one
 * ObsaLinExerciseListFragmentArgs reads.
 */
data class ActionToObsaLinListExercise(
    val workoutInfo: ObsaLinWorkoutInfo,
) : NavDirections {
    override val actionId: Int = R.id.action_to_self_training_list_exercise

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a type that implements both interfaces is stored as a
            // Parcelable. The test runs on the declared class, not on the runtime object.
            if (Parcelable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java)) {
                result.putParcelable("workoutInfo", this.workoutInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java)) {
                result.putSerializable("workoutInfo", this.workoutInfo as Serializable)
            } else {
                // Reached only when the declared type implements neither Parcelable nor
                // Serializable, so this read of arguments throws.
                throw UnsupportedOperationException(ObsaLinWorkoutInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Each call returns a new Bundle, so a caller may change it without touching later
            // reads.
            return result
        }
}
