/*
 * Duration callback that ignores every value, for slots that need a handler but no reaction.
 */
package app.workout.screens

import ui.slider.Duration

internal object NoOpEventHandler : (Duration) -> Unit {
    override fun invoke(p1: Duration) = Unit
}
