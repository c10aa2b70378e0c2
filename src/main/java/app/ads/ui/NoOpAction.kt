/*
 * A single shared function object that does nothing, for places where a callback is required but
 * no action should happen.
 */
package app.ads.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
