/*
 * Extends ExerciseListener, so implementers must also handle open, cancel and selection. Only
 * onExerciseAdded takes no exercise.
 */
package app.workout.callbacks

import com.zalnerix.common.entities.api.training.Exercise

interface ExerciseEditorListener : ExerciseListener {
    fun onExerciseAdded()
    fun onExerciseMoved(exercise: Exercise)
    fun onExerciseEdited(exercise: Exercise)
    fun onExerciseDeleted(exercise: Exercise)
    fun onExerciseFavoriteToggled(exercise: Exercise)
}
