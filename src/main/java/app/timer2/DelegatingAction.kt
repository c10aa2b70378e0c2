package app.timer2

/**
 * Function that forwards each call to [action].
 */
class DelegatingAction(val action: () -> Unit) : () -> Unit {
    /**
     * Each call runs action once; its exceptions reach the caller.
     */
    override fun invoke() {
        action()
    }
}
