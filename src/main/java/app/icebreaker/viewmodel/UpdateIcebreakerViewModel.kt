/*
 * Holds the editing state shared by icebreaker profile screens. uiState carries the form values,
 * and loadingState carries the events that each subclass builds from them in publishState.
 * Subclasses supply the starting config through loadData and getConfig. applyConfig merges partial
 * edits into uiState and republishes, and the saveChanges extension reads the same state.
 */
package app.icebreaker.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import app.icebreaker.IcebreakerRepository
import app.photo.PhotoUploader
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.icebreaker.IcebreakerDto
import kotlinx.coroutines.flow.MutableStateFlow

abstract class UpdateIcebreakerViewModel(
    val icebreakerRepository: IcebreakerRepository,
    val saveBase64Repository: PhotoUploader,
    val settingsRepository: SettingsRepository
) : ViewModel() {
    val customAppRepository: CustomAppRepository = settingsRepository.customAppRepository

    val uiState = MutableStateFlow(IcebreakerProfileState())
    val loadingState = MutableStateFlow(IcebreakerProfileEvents())
    abstract fun loadData()
    abstract fun getConfig(): IcebreakerDto
    abstract fun publishState(
        loadingConfig: Boolean = false,
        isConfig: Boolean = false,
        showError: Pair<Boolean, String?> = Pair(false, null),
    )

    /**
     * A null argument keeps the current value, so a caller passes only the fields that changed. A
     * set selectedImageUri replaces the shown photo.
     */
    fun applyConfig(
        nickname: String? = null,
        instagram: String? = null,
        tiktok: String? = null,
        showMyPublicProfile: Boolean? = null
    ) {
        val state = uiState.value
        val updatedProfileData = IcebreakerProfileState(
            urlPhoto = selectedImageUri ?: state.urlPhoto,
            nickname = nickname ?: state.nickname,
            instagram = instagram ?: state.instagram,
            tiktok = tiktok ?: state.tiktok,
            showMyPublicProfile = showMyPublicProfile ?: state.showMyPublicProfile,
            initPublicName = getConfig().publicName.orEmpty()
        )
        uiState.value = updatedProfileData
        publishState()
    }

    /**
     * Read by applyConfig and saveChanges. saveChanges clears it after a successful save.
     */
    var selectedImageUri: Uri? = null

    /** The member's public profile is set up: kept in the stored settings, so no screen offers it again. */
    fun finishPublicProfileSetup() {
        // The copy changes only isSetupPublicProfile, so the other stored settings and permissions
        // are written back unchanged.
        val settings = settingsRepository.getSettings()
        settingsRepository.setSettingsData(
            settings.copy(memberPermission = settings.memberPermission.copy(isSetupPublicProfile = true))
        )
    }

}
