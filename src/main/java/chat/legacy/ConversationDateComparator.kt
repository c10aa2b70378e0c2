/*
 * Sorts conversations by their date strings, each read as a UTC timestamp.
 */
package chat.legacy

import com.zalnerix.common.entities.uimodel.chat.ConversationActive

import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Orders conversations from the newest date to the oldest; conversations without a date go last.
 */
class ConversationDateComparator : Comparator<ConversationActive> {
    /**
     * The arguments are swapped so that later dates come first. compareValues treats null as the
     * smallest value, so if o1 is empty and o2 is dated, the result is 1 and o1 sorts after o2.
     */
    override fun compare(o1: ConversationActive, o2: ConversationActive): Int {
        val date2 = o2.date.ifEmpty { null }?.let { parseUtcDate(it) }
        val date1 = o1.date.ifEmpty { null }?.let { parseUtcDate(it) }
        return compareValues(date2, date1)
    }

    /**
     * A non-empty string that does not match the pattern throws ParseException out of compare.
     * Text after the seconds, such as ".123Z", is ignored.
     */
    private fun parseUtcDate(date: String): Date {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(date)
    }
}
