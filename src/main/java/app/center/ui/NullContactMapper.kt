package app.center.ui

/**
 * Replace for a lambda: { null }. Always returns null.
 */
internal object NullContactMapper : (Any?) -> Any? {
    /**
     * Ignores its argument; every input, including null, maps to null.
     */
    override fun invoke(item: Any?): Any? = null
}
