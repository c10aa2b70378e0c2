/*
 * No-argument callback that, when invoked, passes the string currently held in currentTagState to
 * onTextValueChange, reading it at call time.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class TextValueCallback(
    private val currentTagState: MutableState<String>,
    private val onTextValueChange: (String?) -> Unit,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        val intensity = currentTagState.value
        onTextValueChange(intensity)
    }
}
