/*
 * Navigation directions that hand a WeightDataPro value to the destination of
 * action_weight_details_pro. The value is stored under "weightData", written as Parcelable when
 * the declared class supports it, otherwise as Serializable.
 */
package app.weight.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import java.io.Serializable

data class ActionWeightDetailsPro(
    val weightData: WeightDataPro
) : NavDirections {

    override val actionId: Int = R.id.action_weight_details_pro

    override val arguments: Bundle
        get() = Bundle().apply {
            // Decided by the class, not the instance; a non-null value is always written, since
            // weightData is non-null.
            if (Parcelable::class.java.isAssignableFrom(WeightDataPro::class.java)) {
                putParcelable("weightData", this@ActionWeightDetailsPro.weightData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WeightDataPro::class.java)) {
                putSerializable("weightData", this@ActionWeightDetailsPro.weightData as Serializable)
            } else {
                // Only when WeightDataPro implements neither interface; every read of arguments
                // then throws instead of returning a Bundle.
                throw UnsupportedOperationException(
                    WeightDataPro::class.java.name +
                            " must implement Parcelable or Serializable " +
                            "or must be an Enum."
                )
            }
        }
}
