/*
 * Shows a workout in Compose and routes results from child screens into BookingWorkoutViewModel.
 * The result handlers read pendingExercise and pendingSuperSerie, which are set before a picker is
 * launched, to choose between appending, replacing or cloning, and most of them clear the pair
 * afterwards. Most view model updates run as coroutines in the view model's scope. Each creation
 * broadcasts the routine-close action that SelfAssignedWorkoutListActivity listens for.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.navigation.navArgs
import workout.args.SeeWorkoutActivityArgs
import ui.base.ScaledComponentActivity
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestinationData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.commonfunctions.composable.AppScaffold
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.journeyapps.barcodescanner.ScanContract
import replaceexercises.ReplaceExercisesActivityContract
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines.cloneLoadsFromExercise
import app.workout.coroutines.updateReorderedSuperSerie
import app.workout.coroutines.updateReorderedWorkout
import app.workout.coroutines.addExercisesToSuperSerie

class SeeWorkoutActivity : ScaledComponentActivity() {

    /**
     * Exercise the next result acts on; null makes the add handler append instead of replace.
     */
    internal var pendingExercise: WorkoutExerciseItem? = null
    /**
     * Super serie the next result acts on; when set, results go into it instead of the whole
     * workout.
     */
    internal var pendingSuperSerie: WorkoutSuperSerieItem? = null

    /**
     * Navigation args parsed from the launching intent, only on first access.
     */
    internal val detailsViewModel: SeeWorkoutActivityArgs by navArgs()

    /**
     * Koin builds the view model from a WorkoutDestinationData holding the destination type,
     * resolved by WorkoutDestination.getType, and the workout id.
     */
    internal val workoutViewModel: BookingWorkoutViewModel by viewModel {
        parametersOf(
            WorkoutDestinationData(
                WorkoutDestination.getType(detailsViewModel.destination),
                detailsViewModel.workoutId,
            ),
        )
    }

    /**
     * Exercise bank result, with four cases: super serie and exercise puts the first pick at that
     * exercise's place in the super serie; super serie alone appends every pick to it; exercise
     * alone replaces it with the first pick; neither appends every pick to the workout.
     */
    internal val addExercisesLauncher =
        registerForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val result: ArrayList<ExerciseBankItem>? =
                    it.data?.getParcelableArrayListExtra("ADD_EXERCISES_KEY")

                result?.let { exercises ->
                    // The pending super serie and exercise decide whether exercises replace one or get appended
                    pendingSuperSerie?.let { superSerie ->
                        pendingExercise?.let {
                            // Called directly, not inside a coroutine like the other three
                            // branches.
                            workoutViewModel.addExerciseToSuperSerie(orderInSuperSerie = it, exercise = exercises.first(), superSerie = superSerie)
                        } ?: workoutViewModel.viewModelScope.launch {
                            workoutViewModel.addExercisesToSuperSerie(superSerieItem = superSerie, exercises = exercises)
                        }
                    } ?: pendingExercise?.let {
                        val newExercise = exercises.first()
                        workoutViewModel.viewModelScope.launch {
                            workoutViewModel.replaceExerciseInWorkout(oldExercise = it, newExercise = newExercise)
                        }
                    } ?: workoutViewModel.viewModelScope.launch {
                        workoutViewModel.addExercisesToWorkout(exercises = exercises)
                    }

                    // Cleared only when a list came back; a cancelled picker leaves the pending
                    // pair set.
                    pendingExercise = null
                    pendingSuperSerie = null
                }
            }
        }

    /**
     * Single selected exercise: updated inside pendingSuperSerie when one is set, otherwise in the
     * workout; pendingExercise is not read.
     */
    internal val selectExerciseLauncher =
        registerForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {

                val result =
                    it.data?.getParcelableExtra<WorkoutExerciseItem>("EXERCISE_SELECTED_KEY")

                result?.let { exercise ->
                    pendingSuperSerie?.let { superSerie ->
                        workoutViewModel.viewModelScope.launch {
                            workoutViewModel.updateExerciseToSuperSerie(superSerie = superSerie, newExercise = exercise)
                        }
                    } ?: workoutViewModel.viewModelScope.launch {
                        workoutViewModel.updateExerciseInWorkout(newExercise = exercise)
                    }
                }
            }

            // Runs for every result, cancel included, so nothing carries over from this picker.
            pendingExercise = null
            pendingSuperSerie = null
        }

    /**
     * Public, unlike the other launchers; SaveWorkoutSessionLauncher sends the save screen's
     * result here.
     */
    val workoutSavedLauncher =
        registerForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The saved flag is read but not acted upon
                it.data?.getBooleanExtra("WORKOUT_SAVED", false)
            }
        }

    /**
     * A reordered WorkoutDataDto replaces the workout's order in the view model; cancel or missing
     * data changes nothing.
     */
    internal val workoutScreenLauncher =
        registerForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val workoutData = result.data?.getParcelableExtra<WorkoutDataDto>("WORKOUT_SCREEN")

                workoutData?.let {
                    workoutViewModel.viewModelScope.launch {
                        workoutViewModel.updateReorderedWorkout(it)
                    }
                }
            }
        }

    /**
     * Same pattern for one super serie returned in its new order.
     */
    internal val superSerieOrderLauncher =
        registerForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val reorderedSuperSerie: WorkoutSuperSerieItem? = it.data
                    ?.getParcelableExtra("SUPER_SERIE_ORDERED")

                reorderedSuperSerie?.let {
                    workoutViewModel.viewModelScope.launch {
                        workoutViewModel.updateReorderedSuperSerie(it)
                    }
                }
            }
        }

    /**
     * The contract yields the chosen exercise or null, and nothing happens without
     * pendingExercise. With a super serie, the current exercise is swapped for the chosen one
     * inside it; without one, cloneLoadsFromExercise gets the current exercise as itemToClone and
     * the chosen one as itemCloning.
     */
    internal val replaceExerciseLauncher =
        registerForActivityResult(
            contract = ReplaceExercisesActivityContract(),
        ) {
            it?.let { selectedExercise ->
                pendingExercise?.let { currentExercise ->
                    pendingSuperSerie
                        ?.let {
                            workoutViewModel.replaceSuperSerieExercise(
                                superSerie = it,
                                oldExercise = currentExercise,
                                newExercise = selectedExercise,
                            )
                        }
                        ?: workoutViewModel.viewModelScope.launch {
                            workoutViewModel.cloneLoadsFromExercise(
                                itemToClone = currentExercise,
                                itemCloning = selectedExercise,
                            )
                        }
                }
            }
            // Cleared whatever came back, including null or a missing pendingExercise.
            pendingExercise = null
            pendingSuperSerie = null
        }

    /**
     * Scanner result; null or blank contents are dropped before reaching the view model.
     */
    internal val scanLauncher =
        registerForActivityResult(
            contract = ScanContract(),
        ) { result ->
            val contents = result.contents
            if (!contents.isNullOrBlank()) {
                workoutViewModel.viewModelScope.launch {
                    workoutViewModel.processScannedCode(scannedCode = contents)
                }
            }
        }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val context = LocalContext.current
            AppScaffold {
                SeeWorkoutContent(
                    this@SeeWorkoutActivity,
                    context,
                )
            }
        }
        // Sent on every creation, including recreation, so any running
        // SelfAssignedWorkoutListActivity finishes.
        sendBroadcast(Intent("com.Zaltalin.TgApp.CLOSE_ROUTINE_ACTIVITY"))
    }
}
