/*
 * Stateless function object that ignores its argument and always returns null.
 */
package app.workout.edit

object NullItemKeyProvider2 : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
