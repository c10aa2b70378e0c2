/*
 * Returns null for any item passed in, ignoring its value.
 */
package app.weight.ui

object NoOpMapper : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
