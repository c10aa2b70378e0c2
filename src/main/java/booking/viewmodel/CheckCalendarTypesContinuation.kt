/*
 * Continuation that re-enters BookingResumeViewModel.loadCalendarBookingTypes when resumed,
 * passing itself so that function continues from its saved label; the file-level suppression
 * allows use of the internal ContinuationImpl and DebugMetadata.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package booking.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.zalnerix.booking.viewmodel.BookingResumeViewModel",
    f = "BookingResumeViewModel.kt",
    l = [177],
    m = "checkCalendarTypes"
)
class CheckCalendarTypesContinuation(
    val owner: BookingResumeViewModel,
    completion: Continuation<CheckCalendarTypesContinuation>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var viewModel: BookingResumeViewModel? = null
    /**
     * Keeps the resumed Result for the owner function to read after re-entry.
     */
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the state machine that it is being resumed.
        this.label = this.label or Int.MIN_VALUE
        return owner.loadCalendarBookingTypes(this)
    }
}
