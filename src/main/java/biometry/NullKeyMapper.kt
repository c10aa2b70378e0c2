/*
 * Selector that returns null for any item, giving every guest row a null content type.
 */
package biometry

internal object NullKeyMapper : (Any) -> Any? {
    override fun invoke(item: Any): Nothing? = null
}
