/*
 * Zero-argument callback that does nothing when it is invoked.
 */
package app.workout.ui

object EmptyAction3 : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
