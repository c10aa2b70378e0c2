/*
 * Holds the navigation arguments for the health test activity and rebuilds them from a Bundle.
 * fromBundle checks three things in order: that the key is present, that the argument type is
 * Parcelable or Serializable, and that the stored value is non-null. Each failure throws its own
 * exception with a message naming the problem.
 */
package healthtest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import java.io.Serializable

data class HealthTestActivityArgs(
    val healthTestArguments: HealthTestArguments,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HealthTestActivityArgs {
            // Uses this class's loader so the Bundle can unmarshal parcelable values of the app's
            // own classes.
            bundle.setClassLoader(HealthTestActivityArgs::class.java.classLoader)
            if (!bundle.containsKey("healthTestArguments")) {
                throw IllegalArgumentException(
                    "Required argument \"healthTestArguments\" is missing and does not have an android:defaultValue",
                )
            }
            // Checks the declared type, not the stored value, so for a given build it either
            // always passes or always throws.
            if (!(Parcelable::class.java.isAssignableFrom(HealthTestArguments::class.java)) &&
                !(Serializable::class.java.isAssignableFrom(HealthTestArguments::class.java))
            ) {
                throw UnsupportedOperationException(
                    HealthTestArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum.",
                )
            }
            // A key that is present but holds null reaches the elvis and throws, so a non-null
            // argument is always returned.
            val healthTestArguments = bundle.get("healthTestArguments") as HealthTestArguments?
                ?: throw IllegalArgumentException(
                    "Argument \"healthTestArguments\" is marked as non-null but was " +
                            "passed a null value.",
                )
            return HealthTestActivityArgs(healthTestArguments)
        }
    }
}
