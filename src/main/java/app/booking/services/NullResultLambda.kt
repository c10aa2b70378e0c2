/*
 * A function object that ignores its argument and always returns null.
 */
package app.booking.services

object NullResultLambda : (Any?) -> Any? {
    override operator fun invoke(result: Any?): Any? = null
}
