package com.zalnerix.workout.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.navArgs
import app.workout.coroutines.BookingWorkoutViewModel
import barcodescan.BarcodeScanContract
import com.zalnerix.commonfunctions.composable.AppScaffold
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import exerciseselect.ExerciseSelectContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.ScaledComponentActivity
import workout.args.BookingWorkoutActivityArgs

class BookingWorkoutActivity : ScaledComponentActivity() {

    internal val args by navArgs<BookingWorkoutActivityArgs>()

    /**
     * The parameters are read from the navigation args when the view model is first created, so
     * that must happen once the intent is set.
     */
    private val viewModel: BookingWorkoutViewModel by viewModel(parameters = BookingWorkoutParams(activity = this))

    // Exercise and super serie waiting for the result of a launched screen
    private var pendingExercise: WorkoutExerciseItem? = null
    /**
     * Plain fields, so they are not kept if the activity is recreated. Which of the two is set
     * decides how a returned exercise list is applied.
     */
    private var pendingSuperSerie: WorkoutSuperSerieItem? = null

    /**
     * Launchers are registered as fields because they must exist before the activity is started.
     */
    private val workoutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getParcelableExtra<WorkoutDataDto>("WORKOUT_SCREEN")?.let {
                    app.workout.coroutines.UpdateReorderedWorkout(it)
                }
            }
        }
    )

    private val exerciseSelectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val exerciseSelected =
                    result.data?.getParcelableExtra<WorkoutExerciseItem>("EXERCISE_SELECTED_KEY")
                if (exerciseSelected != null) {
                    // A pending super serie takes precedence over updating a single exercise.
                    if (pendingSuperSerie != null) {
                        app.workout.coroutines.UpdateExerciseToSerieSerie(pendingSuperSerie!!, exerciseSelected)
                    } else {
                        viewModel.updateExercise(exerciseSelected)
                    }
                }
            }
            // Both pending items are cleared for every result, including a cancelled one.
            pendingExercise = null
            pendingSuperSerie = null
        }
    )

    private val superSerieLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getParcelableExtra<WorkoutSuperSerieItem>("SUPER_SERIE_ORDERED")?.let {
                    app.workout.coroutines.UpdateReorderedSuperSerie(it)
                }
            }
        }
    )

    private val addExercisesLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    @Suppress("DEPRECATION")
                    val listExercises =
                        it.getParcelableArrayListExtra<ExerciseBankItem>("ADD_EXERCISES_KEY")
                    if (listExercises != null) {
                        // With both items set, the exercise inside the super serie is replaced.
                        // With only the super serie, all items are added to it. With only the
                        // exercise, it is replaced in the workout. With neither, all items are
                        // added to the workout.
                        if (pendingSuperSerie != null) {
                            if (pendingExercise != null) {
                                // Only the first item is used as the replacement, and first()
                                // throws on an empty list.
                                viewModel.replaceExerciseInSuperSerie(
                                    currentExercise = pendingExercise!!,
                                    newExercise = listExercises.first(),
                                    superSerie = pendingSuperSerie!!,
                                )
                            } else {
                                app.workout.coroutines.AddExercisesToSuperSerie(pendingSuperSerie!!, listExercises)
                            }
                        } else {
                            if (pendingExercise != null) {
                                viewModel.replaceWorkoutExercise(
                                    currentExercise = pendingExercise!!,
                                    newExercise = listExercises.first(),
                                )
                            } else {
                                viewModel.addExercisesToWorkout(listExercises)
                            }
                        }
                        // The pending items are cleared only after an OK result that carries a
                        // list. A cancelled result leaves them set.
                        pendingExercise = null
                        pendingSuperSerie = null
                    }
                }
            }
        }
    )

    private val exerciseReplaceLauncher = registerForActivityResult(
        ExerciseSelectContract(),
        { exercise ->
            if (exercise != null && pendingExercise != null) {
                if (pendingSuperSerie != null) {
                    viewModel.swapExercisesInSuperSerie(
                        oldExercise = pendingExercise!!,
                        swapExercise = exercise,
                        superSerie = pendingSuperSerie!!,
                    )
                } else {
                    app.workout.coroutines.CloneLoadsFromExercise(oldExercise = pendingExercise!!, newExercise = exercise)
                }
            }
            pendingExercise = null
            pendingSuperSerie = null
        }
    )

    private val barcodeScanLauncher = registerForActivityResult(
        BarcodeScanContract(),
        { scanResult ->
            if (!scanResult.contents.isNullOrBlank()) {
                // A null or blank scan is skipped above, so orEmpty only satisfies the nullable
                // type.
                viewModel.addExerciseByBarcode(barcode = scanResult.contents.orEmpty())
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                BookingWorkoutContent(activity = this)
            }
        }
    }
}
