/*
 * Composable with no parameters whose only job is to draw Disposable's content.
 */
package app.workout.ui

import androidx.compose.runtime.Composable

/**
 * Renders [Disposable.Content].
 */
@Composable
fun ContentWrapper(
) {
    Disposable.Content()
}
