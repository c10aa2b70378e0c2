/*
 * Returns NullItemKeyProvider's result, always null, for the item at a given list index.
 */
package app.weight.ui

class IndexedItemKeyMapper(
    private val items: List<*>,
    private val keyProvider: NullItemKeyProvider
) : (Int) -> Any? {
    override fun invoke(
        index: Int
    ): Any? {
        return keyProvider.invoke(items[index])
    }

}
