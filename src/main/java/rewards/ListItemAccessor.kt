/*
 * Callable that turns a numeric index into the list item and returns keyProvider's result for it.
 */
package rewards

class ListItemAccessor(
    private val items: List<Any?>,
    private val keyProvider: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = keyProvider(items[(index as Number).toInt()])

}
