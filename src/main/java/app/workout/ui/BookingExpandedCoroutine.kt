package app.workout.ui

import g0.p3_2
import g0.q3_2
import g0.w6

class BookingExpandedCoroutine(val drawerState: p3_2) {
    suspend operator fun invoke() {
        // Passes q3_2.Expanded. Suspends, so it must run inside a coroutine.
        w6.b(drawerState, q3_2.Expanded)
    }
}
