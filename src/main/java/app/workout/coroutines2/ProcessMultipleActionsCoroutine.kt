/*
 * Applies a multi-item action to the workout being built and then refreshes the list. The outer
 * invoke computes the new item list on Dispatchers.IO through the nested class, assigns it to
 * viewModel.items, and only after that calls refreshList.
 */
package app.workout.coroutines2

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProcessMultipleActionsCoroutine(
    private val viewModel: CreateNewWorkoutViewModel,
    private val action: MultipleActionRequest,
    private val messageFormat: String?
) {

    class MultipleActionsCoroutine(
        private val action: MultipleActionRequest,
        private val viewModel: CreateNewWorkoutViewModel,
        private val messageFormat: String?
    ) {

        /**
         * Every other action type returns the current items unchanged, so the caller can always
         * assign the result.
         */
        operator fun invoke(): List<*> {
            // Only the first and the tenth action type change the list
            return when (action.type.ordinal) {
                0 -> {
                    // Without a message format no super series name can be built, so the list
                    // stays as it is.
                    if (messageFormat != null) {
                        val superSerieCount = viewModel.items.count { it is WorkoutSuperSerieItem }
                        // Names the new super series with the next number; for example, two
                        // existing super series give messageFormat filled with 3.
                        val name = String.format(messageFormat, superSerieCount + 1)
                        val exercises = action.items.filter {
                            it is WorkoutExerciseItem && it.type == WorkoutItemType.EXERCISE
                        }
                        viewModel.listUtils.createSuperSerie(name, exercises, viewModel.items)
                    } else {
                        viewModel.items
                    }
                }
                9 -> viewModel.listUtils.updateItems(action.items, viewModel.items)
                else -> viewModel.items
            }
        }
    }

    suspend operator fun invoke() {
        viewModel.items = withContext(Dispatchers.IO) {
            MultipleActionsCoroutine(action, viewModel, messageFormat).invoke()
        }
        viewModel.refreshList(newBlock = false, updateExerciseList = false)
    }
}
