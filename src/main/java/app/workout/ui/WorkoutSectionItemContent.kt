/*
 * Renders a list section header as a DayTimestamp built from a Long timestamp.
 */
package app.workout.ui

import androidx.compose.runtime.Composable

class WorkoutSectionItemContent(
    private val model: Long
) {
    @Composable
    operator fun invoke() {
        DayTimestamp(
            timestamp = model
        )
    }
}
