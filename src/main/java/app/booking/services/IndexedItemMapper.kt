/*
 * Maps a list position to mapper's result for that item.
 */
package app.booking.services

internal class IndexedItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = mapper(items[index])
}
