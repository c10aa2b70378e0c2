/*
 * Compares two items by their Message order field, casting each one to Message.
 */
package ui

import com.zalnerix.common.entities.uimodel.chat.Message

class MessageOrderComparatorCopy<T> : Comparator<T> {

    override fun compare(a: T?, b: T?): Int =
        compareValues((a as Message).order, (b as Message).order)
}
