/*
 * Singleton no-argument callback that does nothing, for places needing a () -> Unit.
 */
package app.workout.ui

internal object EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }
}
