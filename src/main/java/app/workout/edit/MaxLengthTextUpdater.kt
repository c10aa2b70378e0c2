/*
 * Text-change callback that stores the new string in currentlyDisplayedWeight only when it is 50
 * characters or shorter, so a 51-character edit is dropped.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class MaxLengthTextUpdater(
    private val currentlyDisplayedWeight: MutableState<String>,
) : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(it: String) {
        val maxLength = 50
        if (it.length <= maxLength) {
            currentlyDisplayedWeight.value = it
        }
    }
}
