/*
 * Shows an editable exercise detail in Compose and feeds series edited on another screen back into
 * its view model. The view model is built from the intent's selected exercise and origin id. A
 * result launcher, registered when the activity is constructed, turns a returned WorkoutSeries
 * into a BraroViaResult and passes it to updateSerieAction on the view model's scope.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import app.workout.coroutines2.DetailExerciseEditableViewModel
import app.workout.edit.BraroViaResult
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.commonfunctions.composable.AppScaffold
import kotlinx.coroutines.launch
import app.utils.getParcelableCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.base.ScaledComponentActivity

class DetailExerciseEditableActivity : ScaledComponentActivity() {

    // Datos de entrada del ViewModel: ejercicio seleccionado y origen del entrenamiento
    internal val viewModel = viewModel<DetailExerciseEditableViewModel> {
        parametersOf(
            intent.extras?.getParcelableCompat(
                "EXERCISE_SELECTED_KEY",
                WorkoutExerciseItem::class.java
            ),
            WorkoutMobileOrigin.getType(
                intent.extras?.getInt("WORKOUT_ORIGIN_ID_KEY")
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                DetailExerciseEditableContent(this)
            }
        }
    }

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as the
     * activity result API requires.
     */
    internal val exerciseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val extraSelected =
                    result.data?.getParcelableExtra<WorkoutSeries>("EXERCISE_SELECTED_KEY")
                // A cancelled result, or one with no series under this key, is dropped without any
                // feedback.
                if (extraSelected != null) {
                    // The exercise id is sent as a string, and every other field is copied as it
                    // came back.
                    val updateSeries = BraroViaResult(
                        idWorkoutExercise = extraSelected.idWorkoutExercise.toString(),
                        numberOfSerie = extraSelected.numberSerie,
                        volumenValue = extraSelected.volumenValue,
                        volumenType = extraSelected.volumenType,
                        intensityValue = extraSelected.intensityValue,
                        intensityType = extraSelected.intensityType,
                        effortValue = extraSelected.effortValue,
                        effortType = extraSelected.effortType,
                    )
                    viewModel.value.viewModelScope.launch {
                        viewModel.value.updateSerieAction(updateSeries)
                    }
                }
            }
        }
}
