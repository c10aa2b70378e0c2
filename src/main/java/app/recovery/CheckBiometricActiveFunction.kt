package app.recovery

import login.viewmodel.RegisterBaseViewModel

/**
 * Forwards the biometrics checkbox value to checkBiometricActive on the view model.
 */
class CheckBiometricActiveFunction(private val viewModel: RegisterBaseViewModel) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.checkBiometricActive(p1)
    }
}
