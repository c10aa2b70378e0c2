/*
 * Adapts a no-argument callback into a Lambda that forwards every invoke.
 */
package app.timer

import kotlin.jvm.internal.Lambda

class ActionWrapper(
    @JvmField val action: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action()
    }
}
