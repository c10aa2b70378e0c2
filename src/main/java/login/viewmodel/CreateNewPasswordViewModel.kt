/*
 * Holds the repositories the password-change job reads and two one-shot event streams:
 * passwordChanged for the request outcome and navigationEvent for destinations.
 */
package login.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.ChangePasswordRepository
import app.repository.SettingsRepository
import livedata.LiveEvent
import navigation.Destination

class CreateNewPasswordViewModel(
    val changePasswordRepository: ChangePasswordRepository,
    val centersRepository: CentersRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val passwordChanged = LiveEvent<Boolean>()
    val navigationEvent = LiveEvent<Destination>()
}
