package booking.details

import com.zalnerix.common.entities.uimodel.booking.Schedule

// Maps a list index to the value the action computes for the item at that index.
class IndexedItemInvoker(
    private val items: List<Schedule>,
    private val itemAction: Function1<Schedule, Any?>
) : Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; the action's result is
     * returned as is.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return itemAction(item)
    }
}
