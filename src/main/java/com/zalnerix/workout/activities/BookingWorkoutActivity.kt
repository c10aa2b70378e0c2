/*
 * Runs the booking-workout screen and feeds results from the screens it launches into
 * BookingWorkoutViewModel. Koin builds the view model with parameters read from the navigation
 * args, and the Compose content receives this activity. pendingExercise and pendingSuperSerie must
 * hold the target before the exercise-select, add-exercises or replace launchers start, because
 * each callback chooses a view model operation from which of them are set. Most updates run as
 * coroutines in the view model's scope rather than the activity's.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import androidx.navigation.navArgs
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines.addExercisesToSuperSerie
import app.workout.coroutines.cloneLoadsFromExercise
import app.workout.coroutines.updateReorderedSuperSerie
import app.workout.coroutines.updateReorderedWorkout
import com.journeyapps.barcodescanner.ScanContract
import com.zalnerix.commonfunctions.composable.AppScaffold
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import replaceexercises.ReplaceExercisesActivityContract
import ui.base.ScaledComponentActivity
import workout.args.BookingWorkoutActivityArgs

class BookingWorkoutActivity : ScaledComponentActivity() {

    /**
     * Delegated lazily and read from the intent extras on first access, which BookingWorkoutParams
     * triggers when the view model is created.
     */
    internal val args by navArgs<BookingWorkoutActivityArgs>()

    /**
     * Created lazily on first access, and BookingWorkoutParams then supplies the
     * WorkoutDestinationData argument.
     */
    internal val viewModel: BookingWorkoutViewModel by viewModel(parameters = BookingWorkoutParams(activity = this))

    // Exercise and super serie waiting for the result of a launched screen
    internal var pendingExercise: WorkoutExerciseItem? = null
    /**
     * A non-null super serie routes results to super-serie operations, and an exercise alone
     * routes them to workout-level ones.
     */
    internal var pendingSuperSerie: WorkoutSuperSerieItem? = null

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    internal val workoutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Cancelled results, or results without the WORKOUT_SCREEN parcelable, leave the
                // workout untouched.
                result.data?.getParcelableExtra<WorkoutDataDto>("WORKOUT_SCREEN")?.let {
                    viewModel.viewModelScope.launch { viewModel.updateReorderedWorkout(it) }
                }
            }
        }
    )

    /**
     * Handles an exercise picked on another screen, and clears the pending state whatever the
     * result, cancellation included.
     */
    internal val exerciseSelectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val exerciseSelected =
                    result.data?.getParcelableExtra<WorkoutExerciseItem>("EXERCISE_SELECTED_KEY")
                if (exerciseSelected != null) {
                    if (pendingSuperSerie != null) {
                        // Copied into a local so the coroutine keeps this super serie after the
                        // fields are cleared below.
                        val superSerie = pendingSuperSerie!!
                        viewModel.viewModelScope.launch { viewModel.updateExerciseToSuperSerie(superSerie, exerciseSelected) }
                    } else {
                        // With no pending super serie, the selection updates the workout itself.
                        viewModel.viewModelScope.launch { viewModel.updateExerciseInWorkout(exerciseSelected) }
                    }
                }
            }
            pendingExercise = null
            pendingSuperSerie = null
        }
    )

    /**
     * Applies a reordered super serie returned under SUPER_SERIE_ORDERED and neither reads nor
     * clears the pending fields.
     */
    internal val superSerieLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getParcelableExtra<WorkoutSuperSerieItem>("SUPER_SERIE_ORDERED")?.let {
                    viewModel.viewModelScope.launch { viewModel.updateReorderedSuperSerie(it) }
                }
            }
        }
    )

    /**
     * Picks one of four operations. Super serie plus exercise adds the first returned item,
     * passing the exercise as orderInSuperSerie. Super serie alone adds the whole list to it.
     * Exercise alone replaces it in the workout with the first item. With neither set, the list is
     * appended to the workout.
     */
    internal val addExercisesLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // The typed getParcelableArrayListExtra overload is deprecated on newer API
                    // levels, so the warning is suppressed for this call.
                    @Suppress("DEPRECATION")
                    val listExercises =
                        it.getParcelableArrayListExtra<ExerciseBankItem>("ADD_EXERCISES_KEY")
                    // The branches that call first() need a non-empty list, since first() throws
                    // on an empty one.
                    if (listExercises != null) {
                        if (pendingSuperSerie != null) {
                            if (pendingExercise != null) {
                                // Called directly rather than inside a launched coroutine, unlike
                                // the other three branches.
                                viewModel.addExerciseToSuperSerie(
                                    orderInSuperSerie = pendingExercise!!,
                                    exercise = listExercises.first(),
                                    superSerie = pendingSuperSerie!!,
                                )
                            } else {
                                val superSerie = pendingSuperSerie!!
                                viewModel.viewModelScope.launch { viewModel.addExercisesToSuperSerie(superSerie, listExercises) }
                            }
                        } else {
                            if (pendingExercise != null) {
                                // Copied into a local for the same reason as the super serie
                                // above, since the fields are cleared right after.
                                val currentExercise = pendingExercise!!
                                viewModel.viewModelScope.launch {
                                    viewModel.replaceExerciseInWorkout(oldExercise = currentExercise, newExercise = listExercises.first())
                                }
                            } else {
                                viewModel.viewModelScope.launch { viewModel.addExercisesToWorkout(listExercises) }
                            }
                        }
                        // Cleared synchronously after the operation starts, and any launched
                        // coroutine already holds its own copy.
                        pendingExercise = null
                        pendingSuperSerie = null
                    }
                }
            }
        }
    )

    /**
     * ReplaceExercisesActivityContract yields the new exercise or null, and a replacement happens
     * only when a pending exercise was set.
     */
    internal val exerciseReplaceLauncher = registerForActivityResult(
        ReplaceExercisesActivityContract(),
        { exercise ->
            if (exercise != null && pendingExercise != null) {
                if (pendingSuperSerie != null) {
                    // Inside a super serie the swap is a direct call, while outside one the new
                    // exercise clones loads from the old one in a coroutine.
                    viewModel.replaceSuperSerieExercise(
                        oldExercise = pendingExercise!!,
                        newExercise = exercise,
                        superSerie = pendingSuperSerie!!,
                    )
                } else {
                    val oldExercise = pendingExercise!!
                    // itemToClone is the old exercise and itemCloning is its replacement.
                    viewModel.viewModelScope.launch { viewModel.cloneLoadsFromExercise(itemToClone = oldExercise, itemCloning = exercise) }
                }
            }
            // Cleared whether or not a replacement was made.
            pendingExercise = null
            pendingSuperSerie = null
        }
    )

    /**
     * Receives codes from the barcode scan contract and ignores null or blank contents.
     */
    internal val barcodeScanLauncher = registerForActivityResult(
        ScanContract(),
        { scanResult ->
            if (!scanResult.contents.isNullOrBlank()) {
                // orEmpty() only meets the non-null parameter type, because contents is already
                // known not to be blank.
                viewModel.viewModelScope.launch { viewModel.processScannedCode(scannedCode = scanResult.contents.orEmpty()) }
            }
        }
    )

    /**
     * Sets Compose content wrapped in AppScaffold and hands this activity to
     * BookingWorkoutContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                BookingWorkoutContent(activity = this)
            }
        }
    }
}
