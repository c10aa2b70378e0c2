/*
 * Lays out one month as a fixed grid of 42 day cells for a list adapter. The init block moves
 * calendar back from the 1st of the month to the first day of that week. getView then clones that
 * start date and adds the cell's position in days. Each cell is marked selected, training or free
 * by looking for its yyyy-MM-dd string in selectedDate and trainingDates. Cells from other months
 * are hidden and disabled, and every cell's click goes to SecondaryClickListener with this
 * adapter, the code 12 and the date string.
 */
package app.calendar.ui

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.holders.SecondaryClickListener
import calendarviews.CalendarDayView
import calendarviews.DayEventState
import com.zalnerix.common.entities.api.TimeZoneData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CalendarAdapter(
    timeMillis: Long,
    val selectedDate: String,
    startOnSunday: Boolean,
    val trainingDates: List<String>,
    val onClickDay: (String) -> Unit,
    timeZoneData: TimeZoneData,
    val styleResourceId: Int,
    val styleAttributeId: Int
) : BaseAdapter() {
    /**
     * Month of timeMillis, fixed at construction; getView hides every cell whose month differs
     * from it.
     */
    var currentMonth = -1
    val calendar: Calendar = Calendar.getInstance()

    init {
        calendar.timeInMillis = timeMillis
        currentMonth = calendar.get(Calendar.MONTH)
        // Starting from the 1st makes the walk back end in the grid's first row: with weeks
        // starting on Monday and the 1st on a Wednesday, the loop below steps back two days.
        calendar[Calendar.DAY_OF_MONTH] = 1
        // Move back to the first day of the week that contains the 1st of the month
        if (startOnSunday) {
            while (calendar[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            }
        } else {
            while (calendar[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            }
        }
    }

    override fun getCount(): Int {
        // Six rows of seven cover any month: a 31-day month whose 1st falls on the last weekday
        // needs 6 leading days plus 31, so 37 cells.
        return 42
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, _view: View?, parent: ViewGroup): View {
        // This is a copy of the grid's first day, moved forward by position days, so the date
        // shown depends only on position, not on how many calls came before.
        val calDate = calendar.clone() as Calendar
        if (position != 0) {
            calDate.add(Calendar.DAY_OF_MONTH, position)
        }
        val context = parent.context
        val dayView = CalendarDayView(context, styleResourceId, styleAttributeId)
        val stringDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        stringDate.timeZone = TimeZone.getDefault()
        val dayString = stringDate.format(calDate.time)
        // These are substring checks, and selectedDate wins when a day is also among
        // trainingDates.
        if (selectedDate.contains(dayString)) {
            dayView.setEventState(DayEventState.SELECTED_DAY)
        } else if (trainingDates.any { it.contains(dayString) }) {
            dayView.setEventState(DayEventState.TRAINING_DAY)
        } else {
            dayView.setEventState(DayEventState.FREE_DAY)
        }
        val numberNoFill = calDate[Calendar.DAY_OF_MONTH].toString()
        val eventsMillis: Long = calDate.timeInMillis
        dayView.dayText.text = numberNoFill
        dayView.dateInMillis = eventsMillis
        if (calDate[Calendar.MONTH] != currentMonth) {
            dayView.visibility = View.INVISIBLE
            dayView.isEnabled = false
        }
        dayView.setOnClickListener(SecondaryClickListener(this, 12, dayString))
        return dayView
    }
}
