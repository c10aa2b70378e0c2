/*
 * Holds two strings, rendering them with labeledText when called as composable.
 */
package app.booking.ui

import androidx.compose.runtime.Composable

class TitleContent(
    val first: String,
    val second: String,
    private val flags: Int
) {

    @Composable
    operator fun invoke() {
        labeledText(first, second)
    }
}
