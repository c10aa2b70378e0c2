/*
 * Gives null as the content type for every item.
 */
package app.video.ui

object NoContentTypeFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
