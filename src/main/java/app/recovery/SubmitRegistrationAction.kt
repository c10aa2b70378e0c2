/*
 * Wraps the submission of the registration form as a no-argument function, so it can be passed
 * where a click callback is expected.
 */
package app.recovery

import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import login.viewmodel.RegisterBaseViewModel

/** The create-account button: sends the form with the accepted terms (saveChanges). */
class SubmitRegistrationAction(
    private val viewModel: RegisterBaseViewModel,
    private val registerData: RegisterData,
    private val centerRegisterInfo: CenterRegisterInfo,
    private val onResult: (Boolean, Boolean) -> Unit
) : () -> Unit {
    /**
     * The form, the center and onResult go to saveChanges unchanged at each click.
     */
    override fun invoke() {
        viewModel.saveChanges(registerData, centerRegisterInfo, onResult)
    }
}
