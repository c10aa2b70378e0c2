/*
 * Ignores the item it receives and always returns null, so ItemAccessor yields null for every
 * index.
 */
package app.workout.edit

object NullItemKeyProvider : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
