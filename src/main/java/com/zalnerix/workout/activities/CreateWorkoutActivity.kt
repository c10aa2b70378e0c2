/*
 * Hosts the workout creation screen and routes the results of the screens it launches into one
 * shared block view model. The two nullable selection fields are shared state: they are set before
 * a launch, and the add, replace and swap callbacks read them to choose a view model call and then
 * clear them. The finish, workout and super serie results are handled without that state. A
 * barcode scan loads an exercise by its code.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.Zaltalin.TgApp.R
import com.journeyapps.barcodescanner.ScanContract
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.commonfunctions.composable.AppScaffold
import replaceexercises.ReplaceExercisesActivityContract as SelectExerciseContract
import app.workout.coroutines2.BlockViewModel
import livedata.getParcelableArrayListExtraCompat
import livedata.getParcelableExtraCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.base.ScaledComponentActivity

class CreateWorkoutActivity : ScaledComponentActivity() {
    /**
     * The add, replace and swap callbacks read this field. When it is non-null, the result targets
     * this exercise rather than the workout list as a whole.
     */
    var selectedExercise: WorkoutExerciseItem? = null
    /**
     * When this is non-null, the callbacks apply the result inside this super serie instead of at
     * workout level.
     */
    var selectedSuperSerie: WorkoutSuperSerieItem? = null
    /**
     * The view model is created through Koin and receives the localized default session name as
     * its construction parameter.
     */
    val viewModel: BlockViewModel by viewModel {
        parametersOf(getString(R.string.txt_my_session))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                CreateWorkoutContent(activity = this)
            }
        }
    }

    /**
     * The launchers are registered as property initializers, so they exist before the activity
     * starts, which registerForActivityResult requires.
     */
    val addExercisesLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                // A result other than OK returns here and leaves both selection fields as they
                // are. The replace and swap callbacks clear them in every case.
                return@registerForActivityResult
            }
            val exercises = result.data?.getParcelableArrayListExtraCompat(
                "ADD_EXERCISES_KEY",
                ExerciseBankItem::class.java
            )
            if (exercises != null) {
                val superSerie = selectedSuperSerie
                val exercise = selectedExercise
                // There are four cases. With a super serie and an exercise, that member is
                // replaced by the first returned item. With a super serie alone, all items are
                // added to it. With an exercise alone, it is replaced in the workout. With
                // neither, all items are appended. For example, if one exercise is selected and
                // three items come back, only the first item is used.
                if (superSerie != null) {
                    if (exercise != null) {
                        viewModel.addExerciseToSuperSerie(
                            superSerie = superSerie,
                            exerciseToReplace = exercise,
                            newExercise = exercises.first()
                        )
                    } else {
                        viewModel.addExercisesToSuperSerie(
                            superSerie = superSerie,
                            exercises = exercises
                        )
                    }
                } else {
                    if (exercise != null) {
                        viewModel.addExercise(
                            exerciseToReplace = exercise,
                            newExercise = exercises.first()
                        )
                    } else {
                        viewModel.addExercises(
                            exercises = exercises
                        )
                    }
                }
                // The selection is cleared only after a list was received, so a later launch does
                // not reuse this target.
                selectedExercise = null
                selectedSuperSerie = null
            }
        }

    val replaceExerciseLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val exerciseResult = result.data?.getParcelableExtraCompat(
                    "EXERCISE_SELECTED_KEY",
                    WorkoutExerciseItem::class.java
                )

                if (exerciseResult != null) {
                    val superSerie = selectedSuperSerie
                    if (superSerie != null) {
                        viewModel.replaceExerciseInSuperSerie(
                            superSerie = superSerie,
                            newExercise = exerciseResult
                        )
                    } else {
                        // With no super serie selected, the replacement applies at workout level.
                        viewModel.replaceExercise(newExercise = exerciseResult)
                    }
                }
            }
            // The selection is cleared whatever the result code, so a cancelled replace also drops
            // it.
            selectedExercise = null
            selectedSuperSerie = null
        }

    val finishLauncher =
        registerForActivityResult(StartActivityForResult()) {
            // This activity closes whatever the launched screen returns.
            finish()
        }

    val workoutLauncher =
        registerForActivityResult(StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val workout = it.data?.getParcelableExtraCompat(
                    "WORKOUT_SCREEN",
                    WorkoutDataDto::class.java
                )
                if (workout != null) {
                    // Only an OK result that carries a workout extra is saved. Anything else is
                    // ignored.
                    viewModel.saveWorkout(workoutItem = workout)
                }
            }
        }

    val superSerieLauncher =
        registerForActivityResult(StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val superSerie = it.data?.getParcelableExtraCompat(
                    "SUPER_SERIE_ORDERED",
                    WorkoutSuperSerieItem::class.java
                )
                if (superSerie != null) {
                    // The returned super serie is saved only when the result is OK and the extra
                    // is present.
                    viewModel.saveSuperSerie(superSerie = superSerie)
                }
            }
        }

    /**
     * This launcher uses a typed contract that yields the chosen exercise directly, or null. The
     * chosen exercise is swapped with the selected one, inside the super serie when one is
     * selected.
     */
    val replaceExerciseLauncher2 =
        registerForActivityResult(SelectExerciseContract()) { result ->
            if (result != null) {
                val exercise = selectedExercise
                // With no selected exercise there is nothing to swap, so the result is dropped.
                if (exercise != null) {
                    val superSerie = selectedSuperSerie
                    if (superSerie != null) {
                        viewModel.swapExerciseInSuperSerie(
                            superSerie = superSerie,
                            firstExercise = exercise,
                            secondExercise = result
                        )
                    } else {
                        viewModel.swapExercise(
                            firstExercise = exercise,
                            secondExercise = result
                        )
                    }
                }
            }
            selectedExercise = null
            selectedSuperSerie = null
        }

    // Contents is null when the scan is cancelled
    val scanLauncher =
        registerForActivityResult(ScanContract()) {
            val code = it.contents
            // Blank contents are skipped as well as null ones, so an empty scan never triggers a
            // lookup.
            if (!code.isNullOrBlank()) {
                viewModel.loadExerciseByCode(code = code)
            }
        }
}
