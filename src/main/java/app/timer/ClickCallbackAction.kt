package app.timer

/**
 * Invoca el callback de click configurado en el estado del picker.
 */
class ClickCallbackAction(private val state: PickerState) : () -> Unit {
    /**
     * Reads the callback from the state on every call, so nothing is cached here.
     */
    override fun invoke() = state.onClickCallback()
}
