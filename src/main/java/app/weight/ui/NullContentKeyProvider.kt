/*
 * A content-type function that ignores its argument and always returns null.
 */
package app.weight.ui

object NullContentKeyProvider : (Any?) -> Any? {
    override fun invoke(
        it: Any?
    ): Any? {
        return null
    }
}
