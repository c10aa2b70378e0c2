/*
 * Exposes the repository's favorite-activities fetch as an invocable suspending request.
 */
package booking.viewmodel

private class GetFavoriteActivitiesRequest(private val viewModel: BookingResumeViewModel) {
    suspend operator fun invoke() = viewModel.favoriteActivitiesRepository.getFavoriteActivities()
}
