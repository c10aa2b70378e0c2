/*
 * Turns an ExerciseEvent callback into a coroutine launch. Each call starts a new coroutine in the
 * supplied scope. That coroutine builds a RoutineActionEffect from the stored sheet state, loading
 * flag, view model and the two callbacks, then runs it, and the handler keeps no state between
 * calls.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.coroutines2.DetailExerciseEditableViewModel
import com.zalnerix.workout.utils.ExerciseEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.slider.Duration
import androidx.compose.material.ModalBottomSheetState

class ActionLaunchHandler(
    private val navigator: ModalBottomSheetState,
    private val loadingState: MutableState<Boolean>,
    private val viewModel: DetailExerciseEditableViewModel,
    private val onNavigate: Function1<Duration, Unit>,
    private val onNameChange: Function2<String, String, Unit>,
    private val scope: CoroutineScope
) : Function1<ExerciseEvent, Unit> {
    override operator fun invoke(action: ExerciseEvent) {
        scope.launch {
            RoutineActionEffect(
                navigator, loadingState,
                action, viewModel, null,
                onNavigate, onNameChange
            ).invoke()
        }
    }

}
