package app.recovery

import login.viewmodel.RegisterBaseViewModel

/**
 * Forwards the biometrics checkbox value to setBiometricActive on the view model.
 */
class CheckBiometricActiveFunction(private val viewModel: RegisterBaseViewModel) :
    (Boolean) -> Unit {
    override fun invoke(isBiometricActive: Boolean) {
        viewModel.setBiometricActive(isBiometricActive)
    }
}
