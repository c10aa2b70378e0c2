/*
 * Wraps a callback as a no-argument function that just calls it.
 */
package booking.details

internal class InvokeCallbackLambda(private val callback: () -> Unit) : () -> Unit { override fun invoke() = callback.invoke() }
