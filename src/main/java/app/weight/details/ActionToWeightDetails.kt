/*
 * Navigation directions to the weight details screen, carrying optional scale weight data and a
 * required details type. Each read of arguments builds a fresh Bundle whose keys
 * "basculeWeightData" and "weightDetailsType" are the ones WeightDetailsFragmentArgs.fromBundle
 * reads back, so renaming one side breaks the other.
 */
package app.weight.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import java.io.Serializable

data class ActionToWeightDetails(
    val basculeWeightData: WeightData?,
    val weightDetailsType: WeightDetailsType
) : NavDirections {
    /**
     * Action id used by the navigation graph to find this transition from the current destination.
     */
    override val actionId: Int = R.id.action_to_weight_details

    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(WeightData::class.java)) {
                // The nullable cast means a null basculeWeightData is still written, so the key
                // exists with a null value; fromBundle accepts that but throws if the key is
                // absent.
                putParcelable("basculeWeightData", this@ActionToWeightDetails.basculeWeightData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(WeightData::class.java)) {
                putSerializable("basculeWeightData", this@ActionToWeightDetails.basculeWeightData as Serializable?)
            } else {
                throw UnsupportedOperationException(WeightData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            // weightDetailsType is non-null here, and fromBundle rejects a null value for it, so
            // both sides agree it must always be present.
            if (Parcelable::class.java.isAssignableFrom(WeightDetailsType::class.java)) {
                putParcelable("weightDetailsType", this@ActionToWeightDetails.weightDetailsType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WeightDetailsType::class.java)) {
                putSerializable("weightDetailsType", this@ActionToWeightDetails.weightDetailsType as Serializable)
            } else {
                throw UnsupportedOperationException(WeightDetailsType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
