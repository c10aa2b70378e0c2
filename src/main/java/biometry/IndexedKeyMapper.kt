/*
 * Maps a list index to a key by applying keySelector to that element.
 */
package biometry

internal class IndexedKeyMapper(
    private val guests: List<Any>,
    private val keySelector: (Any) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keySelector(guests[index])
}
