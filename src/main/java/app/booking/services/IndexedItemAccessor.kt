package app.booking.services

/**
 * Maps an item index to the value the factory computes for the item at that index.
 */
class IndexedItemAccessor(
    private val items: List<Any?>,
    private val factory: (Any?) -> Any?
) : Function1<Int, Any?> {

    /**
     * An index outside items throws IndexOutOfBoundsException. Null items are passed to factory
     * unchanged.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return factory.invoke(item)
    }
}
