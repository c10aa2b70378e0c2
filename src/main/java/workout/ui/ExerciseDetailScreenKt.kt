/*
 * Shows one exercise's workout series using the app's primary colour and regional settings, and
 * reports a history click as the exercise's id and title.
 */
package workout.ui

import androidx.compose.runtime.Composable
import app.booking.workout.ExerciseForDetailExerciseScreen
import app.repository.SettingsRepository
import app.workout.screens.showWorkoutSeries
import org.koin.androidx.compose.get

@Composable
fun ExerciseDetailScreen(
    onBackClick: () -> Unit,
    exerciseUi: ExerciseForDetailExerciseScreen,
    settingsRepository: SettingsRepository = get(),
    onClickNavToHistorical: (idExercise: String, sportTime: String) -> Unit
) {
    // Colour and regional settings are read again on every recomposition.
    val primaryColor = settingsRepository.customAppRepository.getPrimaryColorValue()
    val settings = settingsRepository.getRegionalConfiguration()

    // The exercise arrives already built, so loading is fixed at false. A null title is passed as
    // an empty string, in the argument named sportTime.
    showWorkoutSeries(
        funBackClick = onBackClick,
        isLoading = false,
        primaryColor = primaryColor,
        exercisePeriod = exerciseUi,
        settings = settings,
        clickHistorical = {
            onClickNavToHistorical.invoke(
                exerciseUi.idExercise.toString(),
                exerciseUi.title ?: ""
            )
        },
    )
}
