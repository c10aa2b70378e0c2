/*
 * Turns an index into a key: items[index] goes through NullItemKey, so the result is always null.
 */
package app.workout.screens

class ListIndexKeyMapper(
    private val items: ArrayList<*>,
    private val keyMapper: NullItemKey
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return keyMapper(item)
    }
}
