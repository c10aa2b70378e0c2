/*
 * Adapts a callback taking (Int, Boolean) into a function taking (Boolean, Int) by swapping the
 * arguments.
 */
package app.workout.ui

class IntBooleanCallback(
    private val callback: (Int, Boolean) -> Unit,
) : Function2<Boolean, Int, Unit> {
    override fun invoke(flag: Boolean, index: Int) {
        callback(index, flag)
    }
}
