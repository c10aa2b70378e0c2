/*
 * Reads the tutorial screen's navigation arguments from a Bundle; openBeforeRewards stays false
 * unless its key is present.
 */
package rewards.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class RewardsTutorialActivityArgs(
    val openBeforeRewards: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsTutorialActivityArgs {
            bundle.classLoader = RewardsTutorialActivityArgs::class.java.classLoader
            val __openBeforeRewards =
                if (bundle.containsKey("openBeforeRewards")) {
                    // Only reached when the key exists, although getBoolean alone would also give
                    // false for a missing key.
                    bundle.getBoolean("openBeforeRewards")
                } else {
                    false
                }
            return RewardsTutorialActivityArgs(__openBeforeRewards)
        }
    }
}
