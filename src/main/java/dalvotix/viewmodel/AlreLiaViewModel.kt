package dalvotix.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AlreLiaRepository
import app.repository.SettingsRepository
import data.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the video's class is validated, and whether validating it failed. */
data class AlreLiaValidation(
    val isValidated: Boolean = false,
    val showError: Boolean = false
)

/**
 * One video of the on-demand section: its class is validated once the member has opened the
 * video (first of the pair) and asks for it.
 */
class AlreLiaViewModel(
    val settingsRepository: SettingsRepository,
    private val alreLiaRepository: AlreLiaRepository
) : ViewModel() {

    val mutableValidationState = MutableStateFlow(Pair(false, AlreLiaValidation()))
    val validationState = mutableValidationState.asStateFlow()

    private var lastIdVideo: Int? = null

    suspend fun updateValidation(isOpenUrl: Boolean, isValidated: Boolean) {
        mutableValidationState.value = Pair(isOpenUrl, mutableValidationState.value.second.copy(isValidated = isValidated))
    }

    suspend fun validateVideo(idVideo: Int) {
        lastIdVideo = idVideo
        val validated = alreLiaRepository.validateVideo(idVideo) is Result.Success
        mutableValidationState.value = Pair(
            mutableValidationState.value.first,
            AlreLiaValidation(isValidated = validated, showError = !validated)
        )
    }

    suspend fun retryValidation() {
        lastIdVideo?.let { validateVideo(it) }
    }
}
