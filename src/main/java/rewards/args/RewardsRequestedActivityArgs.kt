/*
 * Reads the required rewardRequestedNavKey RedeemViewData from a Bundle into navigation arguments,
 * throwing instead of returning when the key is missing, when it holds null, or when the type is
 * neither Parcelable nor Serializable.
 */
package rewards.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import java.io.Serializable

data class RewardsRequestedActivityArgs(
    val rewardRequestedNavKey: RedeemViewData
) : NavArgs {
    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsRequestedActivityArgs {
            bundle.classLoader = RewardsRequestedActivityArgs::class.java.classLoader
            val __rewardRequestedNavKey: RedeemViewData?
            if (bundle.containsKey("rewardRequestedNavKey")) {
                // The check looks at the class itself, so every call gets the same outcome; a
                // value is cast out of the bundle only for a Parcelable or Serializable type.
                if (Parcelable::class.java.isAssignableFrom(RedeemViewData::class.java) ||
                    Serializable::class.java.isAssignableFrom(RedeemViewData::class.java)
                ) {
                    __rewardRequestedNavKey =
                        bundle.get("rewardRequestedNavKey") as RedeemViewData?
                } else {
                    throw UnsupportedOperationException(
                        RedeemViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the property is non-null.
                if (__rewardRequestedNavKey == null) {
                    throw IllegalArgumentException(
                        "Argument \"rewardRequestedNavKey\" is marked as non-null but was passed" +
                        " a null value."
                    )
                }
            } else {
                // This argument has no default, so a bundle without the key is an error.
                throw IllegalArgumentException(
                    "Required argument \"rewardRequestedNavKey\" is missing and does not" +
                    " have an android:defaultValue"
                )
            }
            return RewardsRequestedActivityArgs(__rewardRequestedNavKey)
        }
    }
}
