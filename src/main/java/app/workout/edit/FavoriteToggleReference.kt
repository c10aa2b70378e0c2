/*
 * Function object that forwards each favorite toggle value unchanged to the view model's
 * changeIsFavorite.
 */
package app.workout.edit

import app.workout.viewmodel.WorkoutEditViewModel

class FavoriteToggleReference(
    private val viewModel: WorkoutEditViewModel
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        viewModel.changeIsFavorite(isFavorite)
    }
}
