package app.weight.ui

// Maps a list index to the value the mapper returns for the item at that index.
class ItemMapper<T>(
    private val items: List<T>,
    private val mapper: (T) -> Any?
) : (Int) -> Any? {
    /**
     * The index must be within items, or items[index] throws.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
