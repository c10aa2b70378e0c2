/*
 * Gives null as the result for every item.
 */
package app.video.ui

object NoIndexFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
