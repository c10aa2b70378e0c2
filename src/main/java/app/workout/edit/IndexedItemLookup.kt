/*
 * Maps an index to the result of mapper applied to the item at that index in items; an
 * out-of-range index fails at the list lookup.
 */
package app.workout.edit

import kotlin.jvm.internal.Lambda

class IndexedItemLookup(
        private val items: List<Any?>,
        private val mapper: Function1<Any?, Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
