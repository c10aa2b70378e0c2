/*
 * Rebuilds the body-composition detail's navigation arguments from a Bundle: fromBundle reads the
 * one required Parcelable under "weightData" and throws IllegalArgumentException when it is absent
 * or null, so no args object exists without a weighing.
 */
package app.weight.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro

/** Reads the body-composition weighing ActionWeightDetailsPro writes under "weightData". */
data class WeightDetailsProFragmentArgs(val weightData: WeightDataPro) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeightDetailsProFragmentArgs {
            // The bundle's class loader must be able to see WeightDataPro's class before the
            // Parcelable is read back from it.
            bundle.setClassLoader(WeightDetailsProFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val weightData = bundle.getParcelable<WeightDataPro>("weightData")
                ?: throw IllegalArgumentException("Required argument \"weightData\" is missing or null")
            return WeightDetailsProFragmentArgs(weightData)
        }
    }
}
