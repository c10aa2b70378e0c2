/*
 * Wraps a label and count, rendering them via iconLabel when invoked.
 */
package app.booking.ui

import androidx.compose.runtime.Composable

class LabelContent(
    val label: String, val count: Int, private val flags: Int
) {

    @Composable
    operator fun invoke() {
        iconLabel(label, count)
    }
}
