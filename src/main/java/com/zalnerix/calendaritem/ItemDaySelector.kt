/*
 * Draws one day cell: a weekday letter, a zero-padded day number, and a bar whose visibility
 * CalendarWeekSelector treats as the selection flag. bindDate stores the date as epoch millis, and
 * the getters rebuild a Calendar or a yyyy-MM-dd string from it. setListLetters must come before
 * bindDate, because the letter lookup reads that list.
 */
package com.zalnerix.calendaritem

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.Zaltalin.TgApp.R
import databinding.ItemDaySelectorBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import android.view.View
import androidx.viewbinding.ViewBindings

class ItemDaySelector(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Null until bindDate; the !! in both getters throws before then.
     */
    private var assignedDate: Long? = null
    /**
     * Weekday letters ordered Monday to Sunday, so seven entries are needed.
     */
    private lateinit var listLetters: ArrayList<String>
    /**
     * Built before the properties below, which read it during construction, so this declaration
     * order matters.
     */
    val itemDaySelectorBinding: ItemDaySelectorBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.item_day_layout, null, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val lyBarIndicator =
            ViewBindings.findChildViewById<View>(view, R.id.ly_bar_indicator) as LinearLayout? ?: missingView(R.id.ly_bar_indicator)
        val txtLetterDay = ViewBindings.findChildViewById<View>(view, R.id.txt_letter_day) as TextView? ?: missingView(R.id.txt_letter_day)
        val txtNumberDay = ViewBindings.findChildViewById<View>(view, R.id.txt_number_day) as TextView? ?: missingView(R.id.txt_number_day)

        ItemDaySelectorBinding(view as ConstraintLayout, lyBarIndicator, txtLetterDay, txtNumberDay)
    }

    val letterDay = itemDaySelectorBinding.txtLetterDay
    val numberDay = itemDaySelectorBinding.txtNumberDay
    val barIndicator = itemDaySelectorBinding.lyBarIndicator

    /**
     * Formats in the default locale; this string is what the week selector passes to its listener.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    init {
        addView(itemDaySelectorBinding.root)
    }

    private fun setDayLetter(dayOfWeek: Int) {
        // Maps Calendar's Sunday-first constants onto the Monday-first list, e.g. SUNDAY (1) takes
        // listLetters[6].
        letterDay.text = when (dayOfWeek) {
            Calendar.MONDAY -> listLetters[0]
            Calendar.TUESDAY -> listLetters[1]
            Calendar.WEDNESDAY -> listLetters[2]
            Calendar.THURSDAY -> listLetters[3]
            Calendar.FRIDAY -> listLetters[4]
            Calendar.SATURDAY -> listLetters[5]
            Calendar.SUNDAY -> listLetters[6]
            else -> ""
        }
    }

    private fun setDayNumber(dayOfMonth: Int) {
        // Pads single digits: 5 becomes "05", while 12 stays "12".
        numberDay.text = if (dayOfMonth.toString().length < 2) "0$dayOfMonth" else "$dayOfMonth"
    }

    fun bindDate(calendar: Calendar) {
        assignedDate = calendar.timeInMillis
        setDayNumber(calendar[Calendar.DAY_OF_MONTH])
        setDayLetter(calendar[Calendar.DAY_OF_WEEK])
    }

    fun getDateAssigned(): Calendar {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = assignedDate!!
        }

        return calendar
    }

    fun getDateAssignedString(): String {
        val date = Date(assignedDate!!)
        return dateFormat.format(date)
    }

    fun setListLetters(listLetters: ArrayList<String>) {
        this.listLetters = listLetters
    }

    /**
     * Takes a drawable or color resource id, not a color int; setSelectorColorCustom takes a color
     * int and tints instead.
     */
    fun setSelectorColor(selectorColor: Int) {
        barIndicator.background = resources.getDrawable(selectorColor, null)
    }

    fun setSelectorColorCustom(customColor: Int) {
        barIndicator.backgroundTintList = ColorStateList.valueOf(customColor)
    }
}
