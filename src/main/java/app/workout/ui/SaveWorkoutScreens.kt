/*
 * Renders the save-to-my-workouts screen from a SaveToMyWorkoutsViewModel. SaveWorkoutScreen
 * collects the view model's uiState and shows either a saving message or the stateless
 * SaveWorkoutContent, whose callbacks send name, favourite, image, permission and save events back
 * into the view model. When the state reports saved, the caller's onClickSaved runs, and an error
 * dialog offers a retry that calls saveToMyWorkouts again.
 */
package app.workout.ui

import android.net.Uri
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.PhotoSourceOption
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import app.ui.loading.renderMessage
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import workout.viewmodels.saveworkouts.SaveToMyWorkoutsViewModel
import workout.viewmodels.saveworkouts.SaveProgramsToMyWorkoutsViewModel
import livedata.PermissionState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.focus.FocusManager

/**
 * The content's onClickSaved starts the save, while this function's onClickSaved parameter is only
 * called after uiState.saved turns true.
 */
@Composable
internal fun SaveWorkoutScreen(
    saveToMyWorkoutsViewModel: SaveToMyWorkoutsViewModel,
    onBackPressed: () -> Unit,
    onClickSaved: () -> Unit,
    openRequestPermissions: (PermissionState) -> Unit,
    openLoadPhoto: (PhotoSourceOption) -> Unit,
) {
    // collectAsState recomposes this function on each new uiState, so every branch below follows
    // the latest emission.
    val uiState by saveToMyWorkoutsViewModel.uiState.collectAsState()
    // Both colors come from the settings repository's palette and are turned into Long through
    // value.toLong(), the form that renderMessage and SaveWorkoutContent take.
    val loadingColor = saveToMyWorkoutsViewModel.settingsRepository.colors.primaryColor().value.toLong()
    val errorColor = saveToMyWorkoutsViewModel.settingsRepository.colors.textOnPrimaryColor().value.toLong()

    // While isSaving is true the form is not composed at all, only the saving message.
    if (uiState.isSaving) {
        renderMessage(
            enabled = true,
            color = loadingColor,
            message = stringResource(R.string.txt_saving_program),
        )
    } else {
        // A null permissionState falls back to PERMISSIONS_NOT_CONSULTED, and isProgram is true
        // only when the view model is a SaveProgramsToMyWorkoutsViewModel. Both permission
        // callbacks first reset the stored state to PERMISSIONS_NOT_CONSULTED, and the request
        // callback then forwards its argument to openRequestPermissions. An image result with a
        // null uri is dropped, so the view model only receives non-null images.
        SaveWorkoutContent(
            permissionState = uiState.permissionState ?: PermissionState.PERMISSIONS_NOT_CONSULTED,
            name = uiState.workoutTemplate.name,
            imageUri = uiState.imageUri,
            isFavourite = uiState.workoutTemplate.isFavorite,
            loadingColor = loadingColor,
            errorColor = errorColor,
            isProgram = (saveToMyWorkoutsViewModel is SaveProgramsToMyWorkoutsViewModel),
            onBackPressed = onBackPressed,
            onClickSaved = { saveToMyWorkoutsViewModel.saveToMyWorkouts() },
            openLoadPhoto = openLoadPhoto,
            onNameChange = { saveToMyWorkoutsViewModel.updateWorkoutName(it) },
            onFavouriteChange = { saveToMyWorkoutsViewModel.updateWorkoutFavorite(it) },
            onRequestPermissions = {
                saveToMyWorkoutsViewModel.updatePermissionsGranted(
                    permissionState = PermissionState.PERMISSIONS_NOT_CONSULTED,
                )
                openRequestPermissions(it)
            },
            onPermissionDenied = {
                saveToMyWorkoutsViewModel.updatePermissionsGranted(
                    permissionState = PermissionState.PERMISSIONS_NOT_CONSULTED,
                )
            },
            onImageLoaded = { action, uri ->
                uri?.let { saveToMyWorkoutsViewModel.updateWorkoutImage(action, it) }
            },
        )
    }

    // Checked in an effect keyed on saved, so onClickSaved runs once each time saved becomes
    // true.
    LaunchedEffect(uiState.saved) {
        if (uiState.saved) onClickSaved()
    }

    // The dialog receives uiState.error on every composition. Its button retries the same
    // saveToMyWorkouts call, and the description joins two strings with a blank line between them.
    showLevelResultDialog(
        uiState.error,
        DialogConfig(
            title = stringResource(R.string.txt_ops),
            message = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action) + "\n\n" +
                stringResource(R.string.msg_remember_connection_status),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = {
                saveToMyWorkoutsViewModel.saveToMyWorkouts()
            },
        ),
        LevelResultScreen.ERROR,
    )
}

/**
 * Holds no state of its own: every value comes in as a parameter and every change goes out through
 * a callback, so it can be composed without a view model.
 */
@Composable
fun SaveWorkoutContent(
    permissionState: PermissionState,
    name: String,
    imageUri: Uri?,
    isFavourite: Boolean,
    isProgram: Boolean,
    loadingColor: Long,
    errorColor: Long,
    onBackPressed: () -> Unit,
    onClickSaved: () -> Unit,
    openLoadPhoto: (PhotoSourceOption) -> Unit,
    onNameChange: (String) -> Unit,
    onFavouriteChange: (Boolean) -> Unit,
    onRequestPermissions: (PermissionState) -> Unit,
    onPermissionDenied: () -> Unit,
    onImageLoaded: (PhotoSourceOption, Uri?) -> Unit,
) {
    // The keyboard controller and focus manager are read from composition locals here and handed
    // to the dialog content as textFieldState and keyboardOptions.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager: FocusManager = LocalFocusManager.current
    LazyColumn(
        modifier = Modifier.fillMaxWidth().background(colorResource(id = R.color.white)),
    ) {
        item {
            // The content's save click is bound to onBackPressed, while onConfirm carries
            // onClickSaved, which starts the save when called from SaveWorkoutScreen.
            SaveSessionDialogContent(
                onSaveClick = onBackPressed,
                isProgram = isProgram,
                sessionName = name,
                onSessionNameChange = onNameChange,
                imageUri = imageUri,
                imageModifierFlags = 0,
                imageFlags = 0,
                onImageLoaded = onImageLoaded,
                loadingColor = loadingColor,
                errorColor = errorColor,
                textFieldState = keyboardController,
                keyboardOptions = focusManager,
                isFavourite = isFavourite,
                onFavouriteChange = onFavouriteChange,
                onConfirm = onClickSaved
            )
        }
    }
}
