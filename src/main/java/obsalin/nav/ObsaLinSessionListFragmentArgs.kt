/*
 * Reads the session list's required workout header id from a Bundle. It throws
 * IllegalArgumentException when the "idWorkoutHeader" key is absent.
 */
package obsalin.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ObsaLinSessionListFragmentArgs(
    val idWorkoutHeader: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObsaLinSessionListFragmentArgs {
            bundle.setClassLoader(ObsaLinSessionListFragmentArgs::class.java.classLoader)
            val __idWorkoutHeader : Int
            if (bundle.containsKey("idWorkoutHeader")) {
                // containsKey only checks that the key is there, so a stored value that is not an
                // Int makes getInt return 0.
                __idWorkoutHeader = bundle.getInt("idWorkoutHeader")
            } else {
                throw IllegalArgumentException("Required argument \"idWorkoutHeader\" is missing and does not have an android:defaultValue")
            }
            return ObsaLinSessionListFragmentArgs(__idWorkoutHeader)
        }
    }
}
