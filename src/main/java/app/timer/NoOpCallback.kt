/*
 * A shared singleton function value that does nothing when invoked.
 */
package app.timer

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
