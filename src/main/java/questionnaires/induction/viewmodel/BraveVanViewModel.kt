/*
 * Holds a settings repository and a LiveEvent stream of Destination values for observers.
 */
package questionnaires.induction.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import livedata.LiveEvent
import navigation.Destination

class BraveVanViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val events = LiveEvent<Destination>()
}
