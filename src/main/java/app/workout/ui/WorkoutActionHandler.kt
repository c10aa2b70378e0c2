/*
 * Maps each ExerciseEvent from the workout editor to a state change or callback. Every invoke
 * first launches SendWorkoutSideEffect with the sheet state. It then synchronously updates the
 * matching MutableState, calls onRemoveItem, or builds a WorkoutDataDto for onSave. Unlisted
 * events only trigger the launched side effect.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workoutactions.ExerciseEvent
import app.workout.edit.CreateAndEditBlockConfig
import app.workout.coroutines2.BlockViewModel
import app.workout.coroutines2.MultipleActionRequest
import androidx.compose.material.ModalBottomSheetState

/**
 * Manejador de acciones del usuario relacionadas con la UI de un workout específico.
 *
 * Procesa acciones como:
 * - Crear superseries
 * - Editar bloques
 * - Mostrar loaders
 * - Eliminar series múltiples
 * - Guardar el workout
 */
class WorkoutActionHandler(
    private val scope: CoroutineScope,
    private val onSave: (workoutData: WorkoutDataDto) -> Unit,
    private val workoutState: BlockViewModel,
    private val onRemoveItem: (WorkoutExerciseItem?) -> Unit,
    private val store: ModalBottomSheetState,
    private val dialogState: MutableState<CreateAndEditBlockConfig>,
    private val actionState: MutableState<MultipleActionRequest>,
    private val loadingState: MutableState<Boolean>,
) : (ExerciseEvent) -> Unit {
    override fun invoke(action: ExerciseEvent) {
        // Launched for every event, including those handled by else; the state updates below do
        // not wait for it.
        scope.launch {
            SendWorkoutSideEffect(store)
        }
        when (action) {
            // CREATE_SERIES becomes a CREATE_SUPER_SERIES request with an empty selection list,
            // while DELETE_MULTIPLE keeps its own event.
            ExerciseEvent.CREATE_SERIES -> {
                actionState.value = MultipleActionRequest(ExerciseEvent.CREATE_SUPER_SERIES, emptyList())
            }

            ExerciseEvent.EDIT_BLOCK -> {
                dialogState.value = CreateAndEditBlockConfig(showDialog = true)
            }

            ExerciseEvent.DELETE_MULTIPLE -> {
                actionState.value = MultipleActionRequest(ExerciseEvent.DELETE_MULTIPLE, emptyList())
            }

            ExerciseEvent.SHOW_LOADER -> {
                loadingState.value = true
            }

            // SELECT_FOR_EDIT passes null to onRemoveItem instead of a specific item.
            ExerciseEvent.SELECT_FOR_EDIT -> onRemoveItem(null)
            ExerciseEvent.SAVE_WORKOUT -> {
                // The payload uses the view model's items and title at the moment of the event,
                // with each item mapped through toWorkoutBlockDetail in list order.
                val workoutData = WorkoutDataDto(
                    detail = workoutState.items.map {
                        it.toWorkoutBlockDetail()
                    }, name = workoutState.title
                )
                onSave(workoutData)
            }

            else -> {
                /* do nothing */
            }
        }
    }
}
