/*
 * Declares private event holders for the reset-access flow: an email validation result typed as
 * CenterResetAccess, a Boolean reset outcome and a Boolean loading flag.
 */
package login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.repository.ResetDataAccessRepository
import app.repository.SettingsRepository
import livedata.LiveEvent

class ResetAccessViewModel(
    context: Context,
    settingsRepository: SettingsRepository,
    resetDataAccessRepository: ResetDataAccessRepository
) : ViewModel() {
    private val _emailValidation = LiveEvent<CenterResetAccess>()
    private val _resetAccessResult = LiveEvent<Boolean>()
    private val _loading = LiveEvent<Boolean>()
}
