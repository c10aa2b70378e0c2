package app.ads.ui

/**
 * Action which does nothing when invoked
 */
object NoOpAction : () -> Unit {
    /**
     * Ignores every call. Use it where a callback is required but nothing should happen.
     */
    override fun invoke() = Unit
}
