/*
 * Function that ignores its argument and always returns null.
 */
package app.workout.ui

object NullMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
