/*
 * Loads the user's icebreaker profile on creation and fills the shared UI state. It keeps the
 * loaded profile as the baseline that later edits are compared against. init marks loading and
 * calls loadData, which fetches on the IO dispatcher and then, back in viewModelScope, writes
 * uiState, stores the baseline and passes the fields to applyConfig. publishState decides whether
 * saving is allowed by comparing uiState with that baseline. If the fetch fails, the state falls
 * back to the account's avatar and name and an error is reported.
 */
package app.icebreaker.viewmodel

import androidx.lifecycle.viewModelScope
import app.icebreaker.IcebreakerRepository
import app.photo.PhotoUploader
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.BasicImage
import com.zalnerix.common.entities.api.icebreaker.IcebreakerDto
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigIcebreakerViewModel(
    settingsRepository: SettingsRepository,
    private val icebreakerRepository2: IcebreakerRepository,
    saveBase64Repository: PhotoUploader
) :
    IcebreakerBaseViewModel(
        icebreakerRepository = icebreakerRepository2,
        settingsRepository = settingsRepository,
        saveBase64Repository = saveBase64Repository
    ) {

    /**
     * Set only after a successful load. Until then, getConfig and therefore publishState throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var _initConfigIcebreaker: IcebreakerDto

    /**
     * Save is enabled only when the nickname is non-blank and at least one of name, photo, tiktok,
     * instagram or visibility differs from the baseline. For example, changing only instagram from
     * "" to a handle enables it.
     */
    override fun publishState(loading: Boolean, success: Boolean, error: Pair<Boolean, String?>) {
        uiState.value.let {
            loadingState.value = IcebreakerProfileEvents(
                loading = loading,
                error = error,
                success = success,
                activeSaveChanges = it.nickname.isNotBlank() &&
                        (getConfig().publicName != it.nickname ||
                                getConfig().avatar != it.urlPhoto ||
                                getConfig().tiktok != it.tiktok ||
                                getConfig().instagram != it.instagram ||
                                getConfig().isVisiblePublicProfile != it.showMyPublicProfile)
            )
        }
    }

    init {
        // Marks loading before the fetch starts.
        loadingState.value = IcebreakerProfileEvents(loading = true)
        loadData()
    }

    override fun getConfig(): IcebreakerDto {
        return _initConfigIcebreaker
    }

    override fun loadData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                icebreakerRepository2.getIcebreakerData()
            }.let {
                if (it is Result.Success) {
                    val urlAvatar = it.value.avatar?.url
                    uiState.value = IcebreakerProfileState(
                        urlPhoto = if (urlAvatar.isNullOrBlank()) {
                            BasicImage(
                                url = settingsRepository.getUserAvatarUrl()
                            )
                        } else {
                            it.value.avatar
                        },
                    )
                    // Null instagram and tiktok are stored as empty strings, so the baseline
                    // compares equal to the empty defaults in IcebreakerProfileState.
                    _initConfigIcebreaker = it.value.copy(
                        instagram = it.value.instagram ?: "",
                        tiktok = it.value.tiktok ?: "",
                    )
                    // applyConfig receives the fetched values, not the normalised copy.
                    applyConfig(
                        it.value.publicName,
                        it.value.instagram,
                        it.value.tiktok,
                        it.value.isVisiblePublicProfile
                    )
                } else {
                    // Any non-Success result falls back to the settings avatar and personal-data
                    // name, and reports an error with no message.
                    uiState.value = IcebreakerProfileState(
                        urlPhoto = BasicImage(url = settingsRepository.getUserAvatarUrl()),
                        nickname = settingsRepository.getPersonalData().name
                    )
                    loadingState.value = IcebreakerProfileEvents(
                        loading = false,
                        error = Pair(true, null)
                    )
                }
            }
        }
    }
}
