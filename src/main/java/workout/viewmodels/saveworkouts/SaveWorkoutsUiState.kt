package workout.viewmodels.saveworkouts

import android.net.Uri
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import livedata.PermissionState

/**
 * The save-to-my-workouts form as it shows: the template's fields, the picked photo, the state of
 * the photo permissions, and whether it is saving, saved or failed.
 */
data class SaveWorkoutsUiState(
    val permissionState: PermissionState? = null,
    val error: Boolean = false,
    val isSaving: Boolean = false,
    val saved: Boolean = false,
    val imageUri: Uri? = null,
    val workoutTemplate: MyWorkoutTemplate = MyWorkoutTemplate()
)
