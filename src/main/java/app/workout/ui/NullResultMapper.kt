/*
 * Ignores its input and always returns null, the same as NullMapper.
 */
package app.workout.ui

object NullResultMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
