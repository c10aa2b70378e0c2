package app.booking.services

// Gives every list item a null content type.
internal object NoKeyProvider : (Any?) -> Any? {

    /**
     * Ignores its argument, so all rows share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
