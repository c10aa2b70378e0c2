/*
 * Orders ListItem entries in ascending order by label, using compareValues.
 */
package app.workout.edit

import livedata.ListItem
import java.util.Comparator

class ItemOrderComparator : Comparator<ListItem> {
    override fun compare(leftItem: ListItem, rightItem: ListItem): Int =
            compareValues(leftItem.label, rightItem.label)
}
