/*
 * Wraps a callback in a zero-argument function object that forwards each call.
 */
package app.twofactor

import kotlin.jvm.internal.Lambda

class InvokeCallbackAction(private val callback: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        callback()
    }
}
