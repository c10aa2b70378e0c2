package booking.viewmodel

private class NotifySchedulesContinuation(private val viewModel: BookingResumeViewModel) {

    private var result: Any? = null

    private var label = 0

    // Stores the resumed value, marks the call as resumed and re-enters the suspending function.
    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        // Resumes notifySchedules with null as its second argument, and this object carries the
        // resume state.
        return BookingResumeViewModel.notifySchedules(viewModel, null, this)
    }
}
