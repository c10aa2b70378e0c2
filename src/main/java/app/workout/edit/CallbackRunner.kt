/*
 * Wraps a no-argument action as a () -> Unit object, and each invoke simply runs that action once.
 */
package app.workout.edit

class CallbackRunner(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
