/*
 * Saves the edited profile for any UpdateIcebreakerViewModel. A picked image, if there is one, is
 * uploaded first on the IO dispatcher. An IcebreakerDto is then built from uiState and sent
 * through the repository. The outcome goes through publishState, so each subclass shapes the
 * events it emits.
 */
package app.icebreaker.viewmodel

import androidx.lifecycle.viewModelScope
import app.adapter.ImageUrls
import com.zalnerix.common.entities.api.BasicImage
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.icebreaker.IcebreakerDto
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun UpdateIcebreakerViewModel.saveChanges() {
    viewModelScope.launch {
        val uploadPhoto = selectedImageUri?.let { uri ->
            withContext(Dispatchers.IO) {
                saveBase64Repository.uploadPhoto(uri)?.body()
            }
        }
        // A picked image that could not be uploaded ends the save with the error, keeping the
        // current avatar.
        if (selectedImageUri != null && uploadPhoto == null) return@launch publishState(showError = Pair(true, null))
        val resultIcebreaker = withContext(Dispatchers.IO) {
            val state = uiState.value
            // A new upload gives a BasicImage made from its folder and name plus the local URI
            // string. Without one, the current urlPhoto is kept only if it is already a
            // BasicImage; otherwise the avatar is sent as null.
            val data = uploadPhoto?.run {
                BasicImage(ImageUrls.create(folder, name), selectedImageUri?.toString())
            } ?: state.urlPhoto as? BasicImage
            val requestIcebreaker = IcebreakerDto(
                avatar = data,
                instagram = state.instagram,
                showMyPublicProfile = state.showMyPublicProfile,
                publicName = state.nickname,
                tiktok = state.tiktok
            )
            icebreakerRepository.updateIcebreaker(requestIcebreaker)
        }
        when (resultIcebreaker) {
            is Result.Success -> {
                publishState(isConfig = true)
                // The URI is cleared only after success, so after a failed save the picked image
                // is still set for the next attempt.
                selectedImageUri = null
            }

            is Result.Failure -> {
                val error = (resultIcebreaker.error as ErrorData).message
                publishState(showError = Pair(true, error))
            }
        }
    }
}
