/*
 * Holds the profile header state, exposing a read-only StateFlow over a private mutable one. The
 * init block sets the display name from stored personal data as the first name, a space, then the
 * last name, while the profile photo keeps its null default.
 */
package app.profile.progress

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileProgressViewModel2(
    val centersRepository: CentersRepository,
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
):ViewModel() {

    var photoUri: Uri? = null

    private val _state = MutableStateFlow(State())
    val uiState = _state.asStateFlow()

    data class State(
        val profileName:String = "",
        val profilePhoto: String? = null
    )

    init {
        _state.value = State(
            profileName = "" +
                    "${settingsRepository.getPersonalData().name} " +
                    settingsRepository.getPersonalData().lastName
        )
    }
}
