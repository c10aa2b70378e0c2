/*
 * Passes an Int to one of two callbacks, choosing onTrue when the Boolean is true and onFalse
 * otherwise, so one two-argument function can stand in for a pair of handlers.
 */
package app.workout.edit

class BooleanDispatcher(
    private val onTrue: (Int) -> Unit,
    private val onFalse: (Int) -> Unit
) : Function2<Boolean, Int, Unit> {
    override fun invoke(booleanValue: Boolean, intValue: Int) {
        if (booleanValue) {
            onTrue(intValue)
        } else {
            onFalse(intValue)
        }
    }


}
