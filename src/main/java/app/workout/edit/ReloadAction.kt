/*
 * Wraps the view model's reload call as a no-argument callback for UI handlers.
 */
package app.workout.edit

import viewmodel.WorkoutEditViewModel

class ReloadAction(private val viewModel: WorkoutEditViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reload()
    }
}
