package booking.viewmodel

/**
 * Holds the resume state for getFavoritesActivities, and result carries the value it resumes with.
 */
private class GetFavoritesActivitiesContinuation(private val viewModel: BookingResumeViewModel) {

    private var result: Any? = null

    private var continuationLabel = 0

    // Stores the resumed value, marks the call as resumed and re-enters the suspending function.
    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        continuationLabel = continuationLabel or Integer.MIN_VALUE
        return BookingResumeViewModel.getFavoritesActivities(viewModel, this)
    }
}
