/*
 * Holds the editable state shared by screens that save a workout into the user's own workouts: a
 * mutable MyWorkoutTemplate plus the picked image URI. Subclasses own the StateFlow and decide how
 * updateState publishes state and what saveToMyWorkouts does. Each edit method runs in
 * viewModelScope, changes workoutTemplate or imageUri, and then calls updateState with default
 * arguments, so the subclass republishes from the current fields.
 */
package workout.viewmodels.saveworkouts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.ui.PhotoSourceOption
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.PermissionState
import java.io.ByteArrayOutputStream
import java.io.File

internal abstract class SaveToMyWorkoutsViewModel(
    val context: Context,
    val settingsRepository: SettingsRepository,
) : ViewModel() {
    abstract val uiState: StateFlow<SaveWorkoutsUiState>
    var imageUri: Uri? = null
    /**
     * The update methods change this object in place, and subclasses read its fields when they
     * build state and when they save.
     */
    val workoutTemplate = MyWorkoutTemplate()

    init {
        settingsRepository.customAppRepository
    }


    abstract fun updateState(
        permissionState: PermissionState? = null,
        error: Boolean = false,
        isSaving: Boolean = false
    )

    abstract fun saveToMyWorkouts()

    fun updatePermissionsGranted(permissionState: PermissionState) {
        viewModelScope.launch {
            updateState(permissionState = permissionState)
        }
    }

    fun updateWorkoutFavorite(
        isFavorite: Boolean
    ) {
        viewModelScope.launch {
            workoutTemplate.isFavorite = isFavorite
            updateState()
        }
    }

    fun updateWorkoutImage(
        imageSource: PhotoSourceOption,
        uri: Uri
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val path = TextAndPhotoHelpers.photoFolder(context)

                // Camera photos are found by the URI's last path segment under the folder from
                // TextAndPhotoHelpers.photoFolder; other sources get a path from TextAndPhotoHelpers.pickedContentPath.
                val file = if (imageSource == PhotoSourceOption.TakePhotoAction) {
                    val lastPathSegment = uri.lastPathSegment
                    if (lastPathSegment != null) {
                        File(path, lastPathSegment)
                    } else {
                        null
                    }
                } else {
                    val absoluteFilePath = TextAndPhotoHelpers.pickedContentPath(context, uri)
                    if (absoluteFilePath != null) {
                        File(absoluteFilePath)
                    } else {
                        null
                    }
                }

                // decodeFile returns null for a null path or an undecodable file. Returning here
                // leaves workoutTemplate and imageUri unchanged, but updateState still runs
                // afterwards.
                val bitmap = BitmapFactory.decodeFile(file?.absolutePath) ?: return@withContext
                val stream = ByteArrayOutputStream()
                // The image is re-encoded as JPEG at quality 100, whatever its source format,
                // before Base64 encoding.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val bytes = stream.toByteArray()
                stream.flush()
                stream.close()
                // Base64.DEFAULT inserts line breaks into the output, and this string becomes the
                // template's base64photo.
                val imageString: String = Base64.encodeToString(bytes, Base64.DEFAULT)
                workoutTemplate.base64photo = imageString
                // imageUri is set only after a successful decode, so it stays in step with
                // base64photo.
                imageUri = uri
            }

            // This runs on the viewModelScope dispatcher after the IO block finishes, so the
            // published state includes the new photo.
            updateState()
        }
    }

    fun updateWorkoutName(
        name: String
    ) {
        viewModelScope.launch {
            workoutTemplate.name = name
            updateState()
        }
    }

}
