/*
 * Acts as a per-index lambda for lazy lists, applying keySelector to items[index].
 */
package app.booking.services

internal class ItemKeyMapper(
    private val items: List<Any?>,
    private val keySelector: (Any?) -> Any?,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return keySelector(item)
    }
}
