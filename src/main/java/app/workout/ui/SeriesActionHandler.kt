/*
 * Turns each exercise event into a call to SeriesActionCoroutine with the sheet state, event,
 * update callback and both mutable states. The work runs in a coroutine launched in the given
 * scope, so its timing follows that scope's dispatcher rather than the caller. A cancelled scope
 * means the event is never processed.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workoutactions.BlockOptionsMenu
import workoutactions.ExerciseEvent
import app.workout.edit.BraroViaConfig
import androidx.compose.material.ModalBottomSheetState

/**
 * Manejador de acciones específicas para series de un bloque.
 *
 * Procesa cada acción en una corrutina lanzada en el scope recibido.
 */
class SeriesActionHandler(
    private val scope: CoroutineScope,
    private val store: ModalBottomSheetState,
    private val onSeriesUpdate: (WorkoutSeries) -> Unit,
    private val actionState: MutableState<BlockOptionsMenu>,
    private val dialogState: MutableState<BraroViaConfig>,
) : (ExerciseEvent) -> Unit {
    override fun invoke(action: ExerciseEvent) {
        scope.launch {
            SeriesActionCoroutine(
                store,
                action,
                onSeriesUpdate,
                actionState,
                dialogState
            )
        }
    }
}
