/*
 * Zero-argument callback that clears a pending MultipleActionRequest held in Compose state; only
 * when none is pending does it report false through onResult.
 */
package app.workout.ui

import app.workout.coroutines2.MultipleActionRequest
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ClearSelectionLambda(
    val selectedState: MutableState<MultipleActionRequest?>,
    val onResult: Function1<Boolean, Unit>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (selectedState.value != null) {
            selectedState.value = null
        } else {
            // A second call after clearing reaches this branch.
            onResult(false)
        }
    }
}
