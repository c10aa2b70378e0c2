/*
 * Maps an index to itemMapper applied to that list element; an out-of-range index throws.
 */
package app.workout.ui

class IndexedItemMapper2(
    private val items: List<Any?>,
    private val itemMapper: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemMapper(items[index])
}
