/*
 * Reusable callback that does nothing; the result dialog passes it as onDismissRequest.
 */
package app.ui.dialog

object NoOpAction: () -> Unit {
    override fun invoke() {}
}
