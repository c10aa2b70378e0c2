/*
 * Wraps a ToolbarConfig as a plain function; each call runs state.onClickBack().
 */
package app.ui

class ActionInvoker(val state: ToolbarConfig) : () -> Unit{
    override fun invoke() {
        state.onClickBack()
    }
}
