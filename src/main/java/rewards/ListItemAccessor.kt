package rewards

class ListItemAccessor(
    private val items: List<Any?>,
    private val keyProvider: (Any?) -> Any?
) : (Any?) -> Any? {
    /**
     * The index arrives as Any?. A non-Number or out-of-range index throws.
     */
    override fun invoke(p1: Any?): Any? = keyProvider(items[(p1 as Number).toInt()])

}
