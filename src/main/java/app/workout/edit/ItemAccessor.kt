/*
 * Maps a list index to a value by reading items[index] and passing it through invoker; an index
 * outside items throws.
 */
package app.workout.edit

class ItemAccessor(private val items: List<String>, invoker: NullItemKeyProvider) :
    Function1<Int, Any?> {
    private val invoker: (Any?) -> Any? = invoker

    override fun invoke(index: Int): Any? {
        return invoker.invoke(items[index])
    }
}
