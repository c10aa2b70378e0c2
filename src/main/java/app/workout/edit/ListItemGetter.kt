/*
 * Reads pause at each index, which throws if the index is out of range, and returns null.
 */
package app.workout.edit

import kotlin.jvm.internal.Lambda

internal class ListItemGetter(
    private val pause: List<*>,
) : Lambda<Any?>(1),
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        pause[index]
        return null
    }
}
