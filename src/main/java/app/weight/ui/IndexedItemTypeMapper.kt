/*
 * Returns NullItemTypeProvider's result, always null, for the item at a given list index.
 */
package app.weight.ui

class IndexedItemTypeMapper(
    private val items: List<*>,
    private val typeProvider: NullItemTypeProvider
) : (Int) -> Any? {
    override fun invoke(
        index: Int
    ): Any? {
        return typeProvider.invoke(items[index])
    }

}
