package app.icebreaker.viewmodel

import androidx.lifecycle.viewModelScope
import app.icebreaker.IcebreakerRepository
import app.photo.PhotoUploader
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.BasicImage
import com.zalnerix.common.entities.api.icebreaker.IcebreakerDto
import kotlinx.coroutines.launch

class InitConfigIcebreakerViewModel(
    settingsRepository: SettingsRepository,
    icebreakerRepository: IcebreakerRepository,
    saveBase64Repository: PhotoUploader
) : UpdateIcebreakerViewModel(
    icebreakerRepository,
    saveBase64Repository,
    settingsRepository
) {

    /**
     * Assigned only inside the coroutine started by loadData. Calling getConfig or applyConfig
     * before it runs throws UninitializedPropertyAccessException.
     */
    private lateinit var _initConfigIcebreaker: IcebreakerDto

    init {
        loadData()
    }

    override fun loadData() {
        viewModelScope.launch {
            val initPublicName = settingsRepository.getPersonalData().name
            val avatar = BasicImage(null, settingsRepository.getUserAvatarUrl())
            _initConfigIcebreaker = IcebreakerDto(
                avatar = avatar,
                instagram = null,
                showMyPublicProfile = true,
                publicName = initPublicName,
                tiktok = null
            )
            // The nickname starts as the profile name, so saving is enabled at once if that name
            // is not blank. Instagram and tiktok are not set here.
            val initState = IcebreakerProfileState(
                urlPhoto = BasicImage(url = getConfig().avatar?.url),
                nickname = getConfig().publicName.orEmpty(),
                showMyPublicProfile = true,
                initPublicName = getConfig().publicName.orEmpty()
            )
            uiState.value = initState
            publishState()
        }
    }

    override fun getConfig(): IcebreakerDto = _initConfigIcebreaker

    override fun publishState(
        loadingConfig: Boolean,
        isConfig: Boolean,
        showError: Pair<Boolean, String?>
    ) {
        // Saving needs a nickname with at least one non-whitespace character. An empty or
        // blank nickname blocks continuing.
        loadingState.value = IcebreakerProfileEvents(
            loading = loadingConfig,
            error = showError,
            success = isConfig,
            activeSaveChanges = uiState.value.nickname.isBlank().not()
        )
    }

}
