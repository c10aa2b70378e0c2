/*
 * Binds a fixed string to a callback as a no-argument handler.
 */
package booking.details

internal class ClickCallbackInvoker(
    private val value: String,
    private val callback: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(value)
    }
}
