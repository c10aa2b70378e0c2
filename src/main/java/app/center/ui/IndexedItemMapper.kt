package app.center.ui

/**
 * Replace for a lambda: { mapper(items[it]) }.
 */
internal class IndexedItemMapper<T>(
    private val items: List<T>,
    private val mapper: (T) -> Any?
) : (Int) -> Any? {
    /**
     * The index must be within items; an out-of-range index throws rather than giving null.
     */
    override fun invoke(index: Int) = mapper(items[index])
}
