package rewards

/** Maps a list index to the content type of the item at that index. */
class ItemContentTypeMapper(
    val items: List<Any?>,
    val contentTypeMapper: (Any?) -> Any?,
) : (Int) -> Any? {

    /**
     * An index outside items throws instead of returning null.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]

        return contentTypeMapper(item)
    }
}
