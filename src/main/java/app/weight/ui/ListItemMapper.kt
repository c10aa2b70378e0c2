/*
 * Returns the mapper's result for items[index]; an out-of-range index throws.
 */
package app.weight.ui

class ListItemMapper(
    private val items: List<Any?>,
    private val mapper: NoOpMapper,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
