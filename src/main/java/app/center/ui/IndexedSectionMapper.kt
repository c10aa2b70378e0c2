package app.center.ui

/**
 * Replace for a lambda: { mapper(items[it]) }.
 */
internal class IndexedSectionMapper<T>(
    private val items: List<T>,
    private val mapper: (T) -> Any?
) : (Int) -> Any? {
    /**
     * Looks up by position; the mapper sees the element, not the index.
     */
    override fun invoke(index: Int) = mapper(items[index])
}
