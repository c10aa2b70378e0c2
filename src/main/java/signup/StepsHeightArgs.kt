/*
 * Navigation arguments of the height step, carrying the sign-up data so far and the chosen center.
 * They are rebuilt from the Bundle that navigation passes.
 */
package signup

import android.os.Bundle
import androidx.navigation.NavArgs
import app.register.navigation.requireArgument
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** Arguments of the height step (stepsHeightFragment); settings is the chosen center. */
data class StepsHeightArgs(
    val registerData: RegisterData,
    val settings: CenterRegisterInfo
) : NavArgs {
    companion object {
        /**
         * The center is read from the key "centerToken", not "settings", and the data from
         * "registerData".
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            StepsHeightArgs(bundle.requireArgument("registerData"), bundle.requireArgument("centerToken"))
    }
}
