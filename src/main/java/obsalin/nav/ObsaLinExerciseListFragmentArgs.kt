/*
 * Reads the exercise list's workout info back from a Bundle, the reverse of
 * ActionToObsaLinListExercise.arguments. A missing key or a null value throws
 * IllegalArgumentException.
 */
package obsalin.nav

import android.os.Bundle
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.training.ObsaLinWorkoutInfo
import androidx.navigation.NavArgs
import java.io.Serializable

data class ObsaLinExerciseListFragmentArgs(
    val workoutInfo: ObsaLinWorkoutInfo,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObsaLinExerciseListFragmentArgs {
            // The class loader must be set before the get call below, or app Parcelable classes
            // cannot be restored.
            bundle.setClassLoader(ObsaLinExerciseListFragmentArgs::class.java.classLoader)
            val __workoutInfo : ObsaLinWorkoutInfo?
            if (bundle.containsKey("workoutInfo")) {
                if (Parcelable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java)
                        || Serializable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java)) {
                    // One cast serves both storage forms, because get returns the stored object. A
                    // value of the wrong type throws ClassCastException instead of
                    // IllegalArgumentException.
                    __workoutInfo = bundle.get("workoutInfo") as ObsaLinWorkoutInfo?
                } else {
                    throw UnsupportedOperationException(ObsaLinWorkoutInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Only a present key holding null reaches this check. An absent key is handled by
                // the outer else.
                if (__workoutInfo == null) {
                    throw IllegalArgumentException("Argument \"workoutInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workoutInfo\" is missing and does not have an android:defaultValue")
            }
            return ObsaLinExerciseListFragmentArgs(__workoutInfo)
        }
    }
}
