/*
 * Builds the navigation step to exercise details from an action id and a Bundle. The Bundle is
 * rebuilt from the held exercise info each time arguments is read.
 */
package obsalin.nav

import android.os.Bundle
import android.os.Parcelable
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Navigation action to exercise details; the key "exerciseInfo" must match the one
 * ObsaLinExerciseDetailsFragmentArgs reads.
 */
data class ActionToObsaLinListExerciseDetails(
    val exerciseInfo: ObsaLinExerciseDetailsInfo,
) : NavDirections {
    override val actionId: Int = R.id.action_to_self_training_list_exercise_details

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The declared class is tested, Parcelable first, so a type that implements both is
            // stored through putParcelable. The casts below then match the branch chosen.
            if (Parcelable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java)) {
                result.putParcelable("exerciseInfo", this.exerciseInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java)) {
                result.putSerializable("exerciseInfo", this.exerciseInfo as Serializable)
            } else {
                // Thrown from the arguments getter, not from the constructor, so a bad type only
                // fails when navigation reads the Bundle.
                throw UnsupportedOperationException(ObsaLinExerciseDetailsInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
