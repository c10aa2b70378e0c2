package app.twofactor

import kotlin.jvm.internal.Lambda
import n0.l1_2

/**
 * Sets the shared visible state back to false each time it runs.
 */
class ResetVisibleAction(private val visibleState: l1_2<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
