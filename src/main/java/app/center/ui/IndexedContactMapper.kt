package app.center.ui

/**
 * Replace for a lambda: { mapper(items[it]) }.
 */
internal class IndexedContactMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : (Int) -> Any? {
    /**
     * Looks up by position; the mapper sees the element, not the index.
     */
    override fun invoke(index: Int) = mapper(items[index])
}
