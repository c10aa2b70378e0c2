package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.SectionHeader

/**
 * Helper Composable that renders the section header of a list item.
 *
 * @param color The value handed to [SectionHeader].
 */
@Composable
private fun SeeWorkoutItemContent(color: Color) {
    // Only the color is forwarded; every other header parameter keeps its default.
    SectionHeader(borderColor = color)
}
