/*
 * String callback that discards its argument and returns Unit.
 */
package app.workout.screens

internal object StringLogAction : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
