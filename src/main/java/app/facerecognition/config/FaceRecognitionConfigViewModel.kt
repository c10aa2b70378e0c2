/*
 * Saves a face photo in one coroutine. savePhotoToZenroNor sets saving to true, encodes the file
 * named by the Uri's last path segment to Base64 on the Default dispatcher and sends it through
 * saveZenroNor on IO. Only on Result.Success does it then call uploadPhoto. onComplete receives
 * whether the save succeeded, and saving returns to false after the callback.
 */
package app.facerecognition.config

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.facerecognition.FaceRecognitionRepository
import app.repository.SettingsRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FaceRecognitionConfigViewModel(
    val settingsRepository: SettingsRepository,
    val faceRecognitionRepository: FaceRecognitionRepository
) : ViewModel() {

    val savingStateFlow = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = savingStateFlow.asStateFlow()

    var photoUri: Uri? = null

    fun savePhotoToZenroNor(photoUri: Uri?, onComplete: (Boolean) -> Unit, context: Context) {
        savingStateFlow.value = true
        viewModelScope.launch {

            val photoPathSegment = photoUri?.lastPathSegment

            // A null Uri, or one with no last path segment, skips both repository calls and
            // reports false.
            if (photoUri != null && photoPathSegment != null) {

                val photoBase64 = withContext(Dispatchers.Default) {

                    TextAndPhotoHelpers.photoAsBase64(context, photoPathSegment)
                }

                val zenroNorResult = withContext(Dispatchers.IO) {

                    faceRecognitionRepository.saveZenroNor(photoBase64)
                }

                if (zenroNorResult is Result.Success) {

                    withContext(Dispatchers.IO) {
                        settingsRepository.uploadPhoto()
                    }
                }

                // The flag comes from the saveZenroNor result alone; the outcome of uploadPhoto
                // does not change it.
                onComplete.invoke(zenroNorResult is Result.Success)
            } else {
                onComplete.invoke(false)
            }

            savingStateFlow.value = false
        }
    }
}
