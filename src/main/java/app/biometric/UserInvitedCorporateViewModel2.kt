package app.biometric

import androidx.lifecycle.ViewModel
import app.repository.AccionaRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.settings.UserInvitedCorporateData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserInvitedCorporateViewModel2(
    val settingsRepository: SettingsRepository,
    val accionaRepository: AccionaRepository
) : ViewModel() {

    private val uiState = MutableStateFlow(UserInvitedCorporateState())
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Set this before calling updateUiState, or the new state carries the old list.
     */
    var invitations: List<UserInvitedCorporateData> = emptyList()
    fun updateUiState(
        loading: Boolean = false,
        error: Boolean = false,
    ) {
        // Every call replaces the whole state, so a flag left out is reset to false. Invitations
        // are copied from the current property.
        uiState.value = UserInvitedCorporateState(
            userInvitedList = invitations,
            loading = loading,
            error = error,
        )
    }

    /** The repository under the name the list's fetch (getListUserInvited) reads. */
    val corporateRepository get() = accionaRepository

    /** The list under the name getListUserInvited sets. */
    var userInvitedList: List<UserInvitedCorporateData>
        get() = invitations
        set(value) { invitations = value }

    /** Fetches the invited guests (the screen asks on each resume). */
    suspend fun invitations() = getListUserInvited()

    /** Fetches the invitation link and hands it to [onResult]. */
    suspend fun getUrlInvitation(onResult: (String) -> Unit) = GetUrlInvitationJob(onResult, this).execute()
}

/** The screens name this view model without its version suffix. */
typealias UserInvitedCorporateViewModel = UserInvitedCorporateViewModel2
