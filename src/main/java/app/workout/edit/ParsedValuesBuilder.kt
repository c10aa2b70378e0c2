/*
 * Builds an EditIntervalsResult from two integer states and the parsed RIR text, and passes it to
 * onResult only when that text is a valid integer.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ParsedValuesBuilder(
        private val onResult: Function1<EditIntervalsResult, Unit>,
        private val repsState: MutableState<Int>,
        private val weightState: MutableState<Int>,
        private val rirState: MutableState<String>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Empty or non-numeric RIR text is not accepted, and then onResult
        // is never called.
        val rir = rirState.value.toIntOrNull() ?: return
        val result =
                EditIntervalsResult(
                        setSeconds = readSetSeconds(repsState),
                        restSeconds = readRestSeconds(weightState),
                        seriesRIR = rir
                )
        onResult(result)
    }
}
