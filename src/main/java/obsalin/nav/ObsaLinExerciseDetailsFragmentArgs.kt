/*
 * Reads the exercise-details screen's argument back from a Bundle, the reverse of
 * ActionToObsaLinListExerciseDetails.arguments. fromBundle requires the "exerciseInfo" key and a
 * non-null value, and throws IllegalArgumentException otherwise.
 */
package obsalin.nav

import android.os.Bundle
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import androidx.navigation.NavArgs
import java.io.Serializable

data class ObsaLinExerciseDetailsFragmentArgs(
    val exerciseInfo: ObsaLinExerciseDetailsInfo,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObsaLinExerciseDetailsFragmentArgs {
            // The class loader is set first so that the get call below can unparcel app classes.
            bundle.setClassLoader(ObsaLinExerciseDetailsFragmentArgs::class.java.classLoader)
            val __exerciseInfo : ObsaLinExerciseDetailsInfo?
            if (bundle.containsKey("exerciseInfo")) {
                if (Parcelable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java)
                        || Serializable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java)) {
                    // bundle.get returns whichever form the writer stored, so one cast covers both
                    // the Parcelable and the Serializable case. A value of another type throws
                    // ClassCastException here.
                    __exerciseInfo = bundle.get("exerciseInfo") as
                        ObsaLinExerciseDetailsInfo?
                } else {
                    throw UnsupportedOperationException(ObsaLinExerciseDetailsInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key that holds null is rejected apart from a missing key, so the two
                // cases give different messages.
                if (__exerciseInfo == null) {
                    throw IllegalArgumentException("Argument \"exerciseInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"exerciseInfo\" is missing and does not have an android:defaultValue")
            }
            return ObsaLinExerciseDetailsFragmentArgs(__exerciseInfo)
        }
    }
}
