/*
 * Shows a workout from a view model built for workoutId, coloured with the custom app settings,
 * and draws an error dialog over it whenever the state sets showError. The state flow is
 * collected, so each new value recomposes the screen. The dialog's retry button relaunches
 * loadWorkoutData in the view model's scope, and its close icon calls onBackClick. Only detail
 * clicks leave this screen; the favourite, edit, delete and self-assign callbacks do nothing here.
 */
package workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.booking.workout.ExerciseDetailUiModel
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import app.workout.coroutines2.ExerciseListContent
import app.workout.coroutines2.loadWorkoutData
import app.workout.screens.showMyWorkoutScreen
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateful Composable para la pantalla de WorkoutScreen.
 * Gestiona la obtención del ViewModel, el estado y los efectos secundarios,
 * renderizando la UI a través de MyWorkoutScreen.
 */
@Composable
fun WorkoutScreen(
    workoutId: String,
    onBackClick: () -> Unit,
    viewModel: ExerciseListContent = koinViewModel(parameters = { parametersOf(workoutId) }),
    onClickDetails: (ExerciseDetailUiModel) -> Unit
) {
    // collectAsState triggers a recomposition for each new uiState value.
    val state by viewModel.uiState.collectAsState()
    val settingsRepository = viewModel.settingsRepository
    val isFavoriteReload = false
    val primaryColor = settingsRepository.customAppRepository.getPrimaryColorValue()
    val titleColor = settingsRepository.customAppRepository.getButtonTextColorValue()
    val imgBackgroundUrl = settingsRepository.customAppRepository.getTrainingImageUrl()
    // Falls back to false while workoutUiData is null, for example before the data has loaded.
    val isFavorite = state.workoutUiData?.isFavorite ?: false

    // The favourite flag is what drives isEnabled.
    showMyWorkoutScreen(
        onBackClick = onBackClick,
        backgroundColor = primaryColor,
        textColor = titleColor,
        customWorkoutPhoto = imgBackgroundUrl,
        isEnabled = isFavorite,
        isFinished = state.workoutUiData?.isFinished ?: false,
        settings = settingsRepository.getRegionalConfiguration(),
        workout = state.workoutUiData,
        onCheckedChange = {},
        onShowDetailExercise = onClickDetails,
        onDeleteMyWorkout = {},
        onEditMyWorkout = {},
        onSelfAssignedClick = {}
    )

    // Read on every recomposition, so the dialog follows the latest state.
    val error = state.showError
    // Built inside the composable because stringResource needs a composition. Its description
    // joins two messages with a newline.
    val dialogConfig = DialogConfig(
        title = stringResource(R.string.txt_ops),
        message = stringResource(R.string.txt_something_didnt_go_well),
        description = stringResource(R.string.msg_impossible_to_perform_the_action) + "\n" +
            stringResource(R.string.msg_remember_connection_status),
        buttonText = stringResource(R.string.btn_txt_try_again),
        buttonAction = { viewModel.viewModelScope.launch { viewModel.loadWorkoutData() } },
        showCloseIcon = true,
        closeAction = onBackClick
    )

    // Always composed and shown only while error is true; hiding it depends on the view model
    // clearing showError.
    showLevelResultDialog(
        isVisible = error,
        dialogScreenConfig = dialogConfig,
        type = LevelResultScreen.ERROR
    )
}
