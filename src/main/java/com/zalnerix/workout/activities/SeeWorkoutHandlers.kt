/*
 * Four function objects, each bound to a SeeWorkoutActivity, that the workout screen calls when an
 * exercise, an add-or-replace request, a super serie or a newly assigned workout is picked. The
 * first three write the targeted exercise and super serie into the activity's pending fields and
 * then launch one of its result launchers. The launch returns at once, so those fields are where
 * the target waits until the result arrives. The last one swaps this screen for another
 * SeeWorkoutActivity.
 */
package com.zalnerix.workout.activities

import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/** Opens an exercise of the workout on its own screen; the edited exercise comes back. */
class SeeWorkoutExerciseSelectedHandler(private val activity: SeeWorkoutActivity) :
    (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit {
    override fun invoke(exercise: WorkoutExerciseItem, parentSuperSerie: WorkoutSuperSerieItem?) {
        val intent = Intent(activity, DetailExerciseEditableActivity::class.java)
        intent.putExtra("EXERCISE_SELECTED_KEY", exercise)
        // Marks the exercise, for the detail screen, as coming from an assigned workout.
        intent.putExtra("WORKOUT_ORIGIN_ID_KEY", WorkoutMobileOrigin.ASSIGNED.id)
        // Set before the launch; null when the exercise does not sit in a super serie.
        activity.pendingSuperSerie = parentSuperSerie
        activity.selectExerciseLauncher.launch(intent)
    }
}

/** Adds exercises (no item) or replaces the given one, from the exercise bank. */
class SeeWorkoutReplaceExerciseLauncher(private val activity: SeeWorkoutActivity) :
    (WorkoutExerciseItem?) -> Unit {
    override fun invoke(item: WorkoutExerciseItem?) {
        activity.pendingExercise = item
        val intent = Intent(activity, AddOrReplaceWorkoutExercisesActivity::class.java)
        // The replacement type goes in only when an exercise is set; with null, the bank screen
        // opens with no type, which is the add case.
        activity.pendingExercise?.let { intent.putExtra("REPLACE_EXERCISE_WITH_TYPE", it.typeWorkout) }
        activity.addExercisesLauncher.launch(intent)
    }
}

/** Adds exercises to a super serie, or replaces one of its exercises. */
class SeeWorkoutSuperSerieSelectionHandler(private val activity: SeeWorkoutActivity) :
    (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit {
    override fun invoke(superSerie: WorkoutSuperSerieItem, exercise: WorkoutExerciseItem?) {
        activity.pendingSuperSerie = superSerie
        activity.pendingExercise = exercise
        val intent = Intent(activity, AddOrReplaceWorkoutExercisesActivity::class.java)
        activity.pendingExercise?.let { intent.putExtra("REPLACE_EXERCISE_WITH_TYPE", it.typeWorkout) }
        activity.addExercisesLauncher.launch(intent)
    }
}

/** The workout just assigned opens in place of this one. */
class SeeWorkoutContextAction(private val activity: SeeWorkoutActivity, private val context: Context) :
    (String) -> Unit {
    override fun invoke(workoutAssignedId: String) {
        context.startActivity(Intent(context, SeeWorkoutActivity::class.java).apply {
            putExtra("workoutId", workoutAssignedId)
            putExtra("destination", WorkoutDestination.WORKOUT_ASSIGNED.id)
        })
        // Finishing after starting the new screen leaves only the new one on the stack, so back
        // does not return to the old workout.
        activity.finish()
    }
}
