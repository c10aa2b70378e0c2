package app.workout.viewmodel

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
import app.workout.repository.HistoryRepository
import com.zalnerix.common.entities.api.workout.selfassigned.EditMyWorkoutRequest
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

/** The edit form of my workout: its name, favourite mark (isEnabled) and a new photo; the description goes back as it was. */
data class WorkoutEditForm(
    val name: String = "",
    val description: String? = null,
    val imageUri: Uri? = null,
    val isEnabled: Boolean = false,
)

data class WorkoutEditStatus(val isLoading: Boolean = false, val isSuccess: Boolean = false, val isError: Boolean = false)

/** Edits the member's own workout [workoutId] on the workout server. */
class WorkoutEditViewModel(
    private val workoutId: String,
    private val context: Context,
    private val historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {

    val colors = settingsRepository.colors
    private val form = MutableStateFlow(WorkoutEditForm())
    val formState: StateFlow<WorkoutEditForm> = form
    private val status = MutableStateFlow(WorkoutEditStatus())
    val statusState: StateFlow<WorkoutEditStatus> = status
    private var base64photo: String? = null

    /** The form starts from the workout as it is. */
    fun setInitialData(name: String, description: String?, isEnabled: Boolean) {
        form.value = WorkoutEditForm(name, description, null, isEnabled)
        base64photo = null
    }

    fun changeName(name: String) {
        form.value = form.value.copy(name = name)
    }

    fun changeIsFavorite(isFavorite: Boolean) {
        form.value = form.value.copy(isEnabled = isFavorite)
    }

    /** The photo picked (camera or gallery), sent as JPEG with the next save. */
    fun changeUri(type: PhotoSourceOption, uri: Uri) {
        viewModelScope.launch {
            val photo = withContext(Dispatchers.IO) {
                // A camera photo lies in the app's photo folder; a gallery one where its URI says.
                val file = if (type == PhotoSourceOption.TakePhotoAction) uri.lastPathSegment?.let { File(TextAndPhotoHelpers.photoFolder(context), it) }
                else TextAndPhotoHelpers.pickedContentPath(context, uri)?.let(::File)
                val out = ByteArrayOutputStream()
                val bitmap = BitmapFactory.decodeFile(file?.absolutePath) ?: return@withContext null
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
            } ?: return@launch
            base64photo = photo
            form.value = form.value.copy(imageUri = uri)
        }
    }

    /** Saves the form; a blank name is not sent. */
    fun saveChanges() {
        val edited = form.value
        if (edited.name.isBlank()) return
        viewModelScope.launch {
            status.value = WorkoutEditStatus(isLoading = true)
            val result = withContext(Dispatchers.IO) {
                historyRepository.editMyWorkout(workoutId, EditMyWorkoutRequest(edited.name.trim(), edited.description, edited.isEnabled, base64photo))
            }
            status.value = WorkoutEditStatus(isSuccess = result is Result.Success, isError = result !is Result.Success)
        }
    }

    fun resetStatus() {
        status.value = WorkoutEditStatus()
    }
}
