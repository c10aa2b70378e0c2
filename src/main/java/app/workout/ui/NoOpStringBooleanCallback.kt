/*
 * Supplies a (String, Boolean) function that ignores both arguments and does nothing.
 */
package app.workout.ui

object NoOpStringBooleanCallback : Function2<String, Boolean, Unit> {
    override fun invoke(p1: String, p2: Boolean) {}
}
