/*
 * Returns the repository's current-weight result for the given view model.
 */
package app.diary.legacy

suspend fun LastWeightResultCoroutine(viewModel: LegacyLastWeightViewModel) =
    viewModel.currentWeightRepository.getCurrentWeight()
