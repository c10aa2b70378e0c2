/*
 * Callbacks for opening, cancelling and selecting an exercise. Only selection passes the exercise.
 */
package app.workout.callbacks

import com.zalnerix.common.entities.api.training.Exercise

interface ExerciseListener {
    fun onExerciseOpen()
    fun onExerciseCancel()
    fun onExerciseSelected(exercise: Exercise)
}
