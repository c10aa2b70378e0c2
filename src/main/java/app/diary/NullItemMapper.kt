package app.diary

private object NullItemMapper : (Any?) -> Any? {

    /**
     * Ignores its input; every item maps to null.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }

}
