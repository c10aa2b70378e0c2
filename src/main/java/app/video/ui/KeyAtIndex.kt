/*
 * Maps a list index to the key function's result.
 */
package app.video.ui

class KeyAtIndex(
    private val items: ArrayList<*>,
    private val keyFunction: NoKeyFunction,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyFunction(items[index])
}
