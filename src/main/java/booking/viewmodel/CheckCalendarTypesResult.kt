/*
 * Suspend lambda that fetches calendar booking types from viewModel.calendarAppRepository and
 * returns them. invoke builds a fresh instance via create and starts it with a Unit result;
 * invokeSuspend then runs a two-state machine where label 0 starts the call and label 1 handles
 * the resume after it suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package booking.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "com.zalnerix.booking.viewmodel.BookingResumeViewModel\$checkCalendarTypes\$result\$1",
    f = "BookingResumeViewModel.kt",
    l = [178],
    m = "invokeSuspend"
)
class CheckCalendarTypesResult(
    val viewModel: BookingResumeViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label: Int = 0
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CheckCalendarTypesResult(viewModel, completion as Continuation<Any?>) as Continuation<Unit>
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as CheckCalendarTypesResult).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var o: Any? = result.getOrNull()
        when (label) {
            0 -> {
                result.throwOnFailure()
                val calendarAppRepository = viewModel.calendarAppRepository
                // Set before the call so that a resume after suspension enters branch 1.
                label = 1
                o = calendarAppRepository.getCalendarBookingTypes(this)
                // Returning the marker hands control back; the value arrives later through
                // resumption.
                if (o == suspended) return suspended
            }
            // On resume, o already holds the repository's value unless the result failed.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return o
    }
}
