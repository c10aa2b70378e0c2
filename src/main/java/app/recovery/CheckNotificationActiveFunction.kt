package app.recovery

import login.viewmodel.RegisterBaseViewModel

/**
 * Forwards the notification checkbox value to setNotificationActive on the view model.
 */
class CheckNotificationActiveFunction(private val viewModel: RegisterBaseViewModel) :
    (Boolean) -> Unit {
    override fun invoke(isNotificationActive: Boolean) {
        viewModel.setNotificationActive(isNotificationActive)
    }
}
