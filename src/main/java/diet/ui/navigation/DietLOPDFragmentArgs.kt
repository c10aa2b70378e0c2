/*
 * Rebuilds the LOPD screen's arguments from a Bundle, with generateDiet defaulting to false.
 */
package diet.ui.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class DietLOPDFragmentArgs (val generateDiet: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietLOPDFragmentArgs {
            bundle.classLoader = DietLOPDFragmentArgs::class.java.classLoader
            return DietLOPDFragmentArgs(
                if (bundle.containsKey("generateDiet")) {
                    bundle.getBoolean("generateDiet")
                } else {
                    false
                }
            )
        }
    }
}
