/*
 * Maps a list index to the item function's result.
 */
package app.video.ui

class ItemAtIndex(
    private val items: List<*>,
    private val itemFunction: NoIndexFunction,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemFunction(items[index])
}
