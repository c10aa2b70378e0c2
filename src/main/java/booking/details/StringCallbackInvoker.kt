/*
 * Wraps a callback and its string argument as a no-argument handler that forwards it.
 */
package booking.details

internal class StringCallbackInvoker(
    private val value: String,
    private val callback: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(value)
    }
}
