/*
 * Maps a list index to that item's content type.
 */
package app.video.ui

class ContentTypeAtIndex(
    private val items: List<*>,
    private val contentTypeFunction: NoContentTypeFunction,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentTypeFunction(items[index])
}
