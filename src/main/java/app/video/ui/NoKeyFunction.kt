/*
 * Gives null as the key for every item.
 */
package app.video.ui

object NoKeyFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
