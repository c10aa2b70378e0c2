package app.register.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/**
 * Safe-Args directions from the sign-up form to the step wizard (MainStepsSignUpActivity), with
 * the keys MainStepsSignUpActivityArgs reads.
 */
data class RegisterDirections(
    val registerData: RegisterData,
    val centerRegisterInfo: CenterRegisterInfo
) : NavDirections {

    override val actionId: Int = R.id.action_to_steps_sign_up

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("registerData", registerData)
            putParcelable("centerToken", centerRegisterInfo)
        }
}
