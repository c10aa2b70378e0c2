package app.recovery

import login.viewmodel.RegisterBaseViewModel

/**
 * Forwards the LOPD checkbox value to setLOPDActive on the view model.
 */
class CheckLopdActiveFunction(private val viewModel: RegisterBaseViewModel) :
    (Boolean) -> Unit {
    override fun invoke(isLOPDActive: Boolean) {
        viewModel.setLOPDActive(isLOPDActive)
    }
}
