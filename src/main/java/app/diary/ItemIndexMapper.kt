package app.diary

private class ItemIndexMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException before the mapper runs.
        val item = items[index]
        return mapper(item)
    }

}
