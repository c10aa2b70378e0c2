package app.ui.dialog

// Callback opcional: solo se ejecuta si no es null
class OptionalCallback(val callback: (() -> Unit)?) : () -> Unit {

    /**
     * A null callback makes this a no-op, so it fits where () -> Unit is required.
     */
    override fun invoke() {
        // Ejecuta el callback solo si no es null
        callback?.invoke()
    }
}
