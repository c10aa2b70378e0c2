package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/** Opens an exercise of the new workout on its own screen; the edited exercise comes back. */
class CreateWorkoutExerciseSelectedHandler(private val activity: CreateWorkoutActivity) :
    (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit {
    override fun invoke(exercise: WorkoutExerciseItem, parentSuperSerie: WorkoutSuperSerieItem?) {
        val intent = Intent(activity, DetailExerciseEditableActivity::class.java)
        intent.putExtra("EXERCISE_SELECTED_KEY", exercise)
        intent.putExtra("WORKOUT_ORIGIN_ID_KEY", WorkoutMobileOrigin.CREATED.id)
        activity.selectedSuperSerie = parentSuperSerie
        activity.replaceExerciseLauncher.launch(intent)
    }
}

/** Adds exercises (no item) or replaces the given one, from the exercise bank. */
class CreateWorkoutReplaceExerciseLauncher(private val activity: CreateWorkoutActivity) :
    (WorkoutExerciseItem?) -> Unit {
    override fun invoke(item: WorkoutExerciseItem?) {
        activity.selectedExercise = item
        activity.selectedSuperSerie = null
        val intent = Intent(activity, AddOrReplaceWorkoutExercisesActivity::class.java)
        item?.let { intent.putExtra("REPLACE_EXERCISE_WITH_TYPE", it.typeWorkout) }
        activity.addExercisesLauncher.launch(intent)
    }
}

/** Adds exercises to a super serie, or replaces one of its exercises. */
class CreateWorkoutSuperSerieSelectionHandler(private val activity: CreateWorkoutActivity) :
    (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit {
    override fun invoke(superSerie: WorkoutSuperSerieItem, exercise: WorkoutExerciseItem?) {
        activity.selectedSuperSerie = superSerie
        activity.selectedExercise = exercise
        val intent = Intent(activity, AddOrReplaceWorkoutExercisesActivity::class.java)
        exercise?.let { intent.putExtra("REPLACE_EXERCISE_WITH_TYPE", it.typeWorkout) }
        activity.addExercisesLauncher.launch(intent)
    }
}

/** The new workout's exercises in another order come back to workoutLauncher. */
class CreateWorkoutReorderLauncher(private val activity: CreateWorkoutActivity) : (WorkoutDataDto) -> Unit {
    override fun invoke(workout: WorkoutDataDto) {
        activity.workoutLauncher.launch(
            Intent(activity, ReorderableWorkoutActivity::class.java)
                .putExtra("WORKOUT_SCREEN", workout)
        )
    }
}

/** A super serie's exercises in another order come back to superSerieLauncher. */
class CreateWorkoutSuperSerieReorderLauncher(private val activity: CreateWorkoutActivity) : (WorkoutSuperSerieItem) -> Unit {
    override fun invoke(superSerie: WorkoutSuperSerieItem) {
        activity.superSerieLauncher.launch(
            Intent(activity, ReorderableSuperSerieActivity::class.java)
                .putExtra("SUPER_SERIE_ORDERED", superSerie)
        )
    }
}
