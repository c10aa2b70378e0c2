package app.ui

// ✅ Clase para manejar el `onClick` sin lambda
class ClickAction(
    private val state: ToolbarConfig
) : () -> Unit {
    /**
     * Lets the close handler be passed wherever a () -> Unit is expected.
     */
    override fun invoke() {
        state.onClickClose()
    }
}
