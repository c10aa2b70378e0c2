package register

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import app.register.navigation.requireArgument
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/**
 * Safe-Args classes of the sign-up step graph (nav_graph_sign_up_steps): each step takes the form's
 * RegisterData and the chosen center under the keys "registerData" and "centerToken", and hands
 * them on to the next.
 */
private fun stepArguments(registerData: RegisterData, centerToken: CenterRegisterInfo) = Bundle().apply {
    putParcelable("registerData", registerData)
    putParcelable("centerToken", centerToken)
}

/** Arguments of the gender step (stepsGenderFragment). */
data class GenderArgs(
    @JvmField val registerData: RegisterData,
    @JvmField val centerToken: CenterRegisterInfo
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            GenderArgs(bundle.requireArgument("registerData"), bundle.requireArgument("centerToken"))
    }
}

/** Arguments of the birth-date step (stepsDateBirthdayFragment). */
data class BirthdateArgs(
    @JvmField val registerData: RegisterData,
    @JvmField val centerToken: CenterRegisterInfo
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            BirthdateArgs(bundle.requireArgument("registerData"), bundle.requireArgument("centerToken"))
    }
}

/** The gender step's way on to the birth date. */
data class GenderToBirthdateAction(val registerData: RegisterData, val centerToken: CenterRegisterInfo) : NavDirections {
    override val actionId = R.id.action_steps_gender_to_steps_birthdate
    override val arguments: Bundle get() = stepArguments(registerData, centerToken)
}

/** The birth-date step's way on to the height (when complete_register). */
data class BirthdateToHeightAction(val registerData: RegisterData, val centerToken: CenterRegisterInfo) : NavDirections {
    override val actionId = R.id.action_steps_birthdate_to_steps_height
    override val arguments: Bundle get() = stepArguments(registerData, centerToken)
}

/** The birth-date step's way straight on to the terms. */
data class BirthdateToTermsAction(val registerData: RegisterData, val centerToken: CenterRegisterInfo) : NavDirections {
    override val actionId = R.id.action_steps_birthdate_to_sign_up_terms_conditions
    override val arguments: Bundle get() = stepArguments(registerData, centerToken)
}
