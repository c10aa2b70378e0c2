/*
 * Turns an index into a mapped item by reading items[index] and passing it to mapper; an index out
 * of range throws.
 */
package app.workout.ui

class IndexedItemMapper(
    val items: ArrayList<*>,
    val mapper: ListItemMapper,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
