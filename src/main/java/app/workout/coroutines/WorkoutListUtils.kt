/*
 * List edits for the workout screens. Each method takes the current items and returns a new list,
 * changing only the item or super serie matched by its order field, or by idExercise in
 * cloneLoads. Nothing is renumbered, published or saved here; the calling view model does that.
 */
package app.workout.coroutines

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/** The edits of a workout's item list; each returns the whole new list. */
class WorkoutListUtils {

    fun isEmpty(items: List<WorkoutItem>): Boolean = items.isEmpty()

    /**
     * Setting order to size places the block last, in line with the position-based orders the view
     * models keep.
     */
    fun createBlock(blockName: String, currentItems: List<WorkoutItem>): List<WorkoutItem> =
        currentItems + WorkoutBlockItem(name = blockName, order = currentItems.size)

    /**
     * reps becomes numberOfSeries and resTime becomes restTime.
     */
    fun editSuperSerie(superSeriePosition: Int, name: String, reps: Int, resTime: Int, items: List<WorkoutItem>): List<WorkoutItem> =
        items.map {
            if (it is WorkoutSuperSerieItem && it.order == superSeriePosition) {
                it.copy(name = name, numberOfSeries = reps, restTime = resTime)
            } else it
        }

    fun addExercisesToSuperSerie(superSerie: WorkoutSuperSerieItem, exercises: List<ExerciseBankItem>, items: List<WorkoutItem>): List<WorkoutItem> =
        items.map { item ->
            if (item is WorkoutSuperSerieItem && item.order == superSerie.order) {
                // New exercises continue the super serie's orders: with 2 inside and 3 added, they
                // get orders 2, 3 and 4.
                item.copy(exercises = item.exercises + exercises.mapIndexed { index, exercise ->
                    WorkoutExerciseItem(
                        id = exercise.id.toString(), name = exercise.title, title = exercise.title,
                        idExercise = exercise.id, order = item.exercises.size + index,
                        type = WorkoutItemType.EXERCISE_IN_SUPERSERIE
                    )
                })
            } else item
        }

    /** The series (loads) of itemToClone replace those of itemCloning (the exercise of that id, as the clone-load list hands it back). */
    fun cloneLoads(itemToClone: WorkoutExerciseItem, itemCloning: WorkoutExerciseItem, items: List<WorkoutItem>): List<WorkoutItem> {
        // Builds a fresh list from each series' copy() result for every matching exercise, so the
        // targets do not share one list.
        fun copied() = ArrayList(itemToClone.series.map { it.copy() as WorkoutSeries })
        return items.map { item ->
            when {
                // Matches on idExercise at the top level and inside super series, so every
                // exercise with that id gets the series, itemToClone too if it shares the id.
                item is WorkoutExerciseItem && item.idExercise == itemCloning.idExercise -> item.copy(series = copied())
                item is WorkoutSuperSerieItem -> item.copy(exercises = item.exercises.map { if (it.idExercise == itemCloning.idExercise) it.copy(series = copied()) else it })
                else -> item
            }
        }
    }

    fun updateName(order: Int, items: List<WorkoutItem>, name: String): List<WorkoutItem> =
        items.map { if (it is WorkoutBlockItem && it.order == order) it.copy(name = name) else it }

    fun updateExerciseToSerieSerie(superSerie: WorkoutSuperSerieItem, exercise: WorkoutExerciseItem, items: List<WorkoutItem>): List<WorkoutItem> =
        items.map { item ->
            if (item is WorkoutSuperSerieItem && item.order == superSerie.order) {
                // Matched by order within the super serie.
                item.copy(exercises = item.exercises.map { if (it.order == exercise.order) exercise else it })
            } else item
        }

    /**
     * The exercise list is taken as given; its orders are not renumbered.
     */
    fun reorderSuperSerie(swappedSuperSerie: WorkoutSuperSerieItem, swappedExercises: List<WorkoutExerciseItem>, items: List<WorkoutItem>): List<WorkoutItem> =
        items.map { if (it is WorkoutSuperSerieItem && it.order == swappedSuperSerie.order) it.copy(exercises = swappedExercises) else it }
}
