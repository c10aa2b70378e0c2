package register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/**
 * Safe-Args directions of the sign-up step graph (nav_graph_sign_up_steps): each step hands the
 * form's RegisterData and the chosen center on under the keys "registerData" and "centerToken".
 */
class SignUpStepsDirections private constructor() {

    private data class StepAction(
        override val actionId: Int,
        val registerData: RegisterData,
        val centerToken: CenterRegisterInfo
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("registerData", registerData)
                putParcelable("centerToken", centerToken)
            }
    }

    companion object {
        fun actionStepsBlankFragmentToStepsGender(registerData: RegisterData, centerToken: CenterRegisterInfo): NavDirections =
            StepAction(R.id.action_steps_blank_fragment_to_steps_gender, registerData, centerToken)
    }
}
