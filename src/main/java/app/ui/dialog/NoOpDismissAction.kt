/*
 * Another singleton callback whose invoke does nothing, separate from NoOpAction.
 */
package app.ui.dialog

object NoOpDismissAction: () -> Unit {
    override fun invoke() {}
}
