/*
 * Singleton function object that ignores its argument and always returns null.
 */
package app.workout.ui

internal object NullResultAction : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
