/*
 * Composable function object whose only job when invoked is to render SelfAssignedProgramsScreen.
 */
package app.workout.ui

import androidx.compose.runtime.Composable

internal class RecomposeUpdateAction(
    @Suppress("UNUSED_PARAMETER") private val changedBits: Int
) {
    @Composable
    operator fun invoke() {
        SelfAssignedProgramsScreen()
    }
}
