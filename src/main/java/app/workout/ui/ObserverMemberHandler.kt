/*
 * Callback that hands each new observer member string to updateObserverMember. The call is
 * launched in the view model's scope, so the caller returns at once and the work is cancelled when
 * the view model is cleared.
 */
package app.workout.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.workout.coroutines2.DetailExerciseEditableViewModel
import app.workout.coroutines2.updateObserverMember

internal class ObserverMemberHandler(
    private val viewModel: DetailExerciseEditableViewModel
) : (String) -> Unit {
    override fun invoke(observerMember: String) {
        viewModel.viewModelScope.launch {
            updateObserverMember(viewModel, observerMember)
        }
    }
}
