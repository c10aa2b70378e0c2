/*
 * Index-to-value function that looks up items[index] and passes it through mapper.
 */
package app.workout.edit

import kotlin.jvm.internal.Lambda

class ListItemSelector(
    private val items: List<*>,
    mapper: ReturnNullFunction
) : Lambda<Any?>(1), Function1<Int, Any?> {

    private val mapper: Function1<Any?, Any?> = mapper

    /**
     * mapper is always the ReturnNullFunction object, so the result is always null. items[index]
     * is still read first, so an out-of-range index throws.
     */
    public override fun invoke(index: Int): Any? {
        return this.mapper.invoke(items[index])
    }
}
