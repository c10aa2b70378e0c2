/*
 * Rebuilds the rewards screen's navigation arguments from a Bundle, where the optional
 * specificNavigation string becomes null when its key is absent.
 */
package rewards.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class RewardsActivityArgs(
    val specificNavigation: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsActivityArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = RewardsActivityArgs::class.java.classLoader
            val __specificNavigation =
                if (bundle.containsKey("specificNavigation")) {
                    bundle.getString("specificNavigation")
                } else {
                    null
                }
            return RewardsActivityArgs(__specificNavigation)
        }
    }
}
