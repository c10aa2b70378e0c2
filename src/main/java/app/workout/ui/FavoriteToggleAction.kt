/*
 * Callback that launches ToggleFavoriteJob in the view model's scope with the stored favorite
 * flag. It returns without waiting for the job.
 */
package app.workout.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodel.ToggleFavoriteJob
import viewmodel.WorkoutDetailViewModel

class FavoriteToggleAction(
    private val viewModel: WorkoutDetailViewModel,
    private val favorite: Boolean
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = ToggleFavoriteJob(viewModel, favorite, null))
    }
}
