/*
 * Shows one week as seven day cells under a month/year header, where the user can tap a day, step
 * a week back or forward with the arrows, or jump to any date through a date picker. Each of these
 * paths (showWeekOf, the arrows, onDateSet) first finds the target day's index within the week. It
 * then rewinds a Calendar to the configured week start and hands both to updateDays, which binds
 * the cells in order. The selection is not kept in a field: it is whichever cell shows its bar
 * indicator, and getDaySelected reads it back from there. setArrayMonthsName and
 * setArrayLetterDays must run before the first week is bound, since both lists are lateinit.
 */
package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.GapAndWeekStart
import com.Zaltalin.TgApp.R
import databinding.CalendarWeekSelectorBinding
import app.chat.listeners.ActionListener
import app.chat.listeners.ConfirmActionListener
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat

class CalendarWeekSelector(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), View.OnClickListener, DatePickerDialog.OnDateSetListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Month names indexed by the 0-based Calendar.MONTH, so it needs at least twelve entries;
     * formatMonthYear throws if it runs before setArrayMonthsName.
     */
    private lateinit var monthNames: ArrayList<String>
    private var listener: ActionListener? = null
    /**
     * While true, onClick ignores every click on the arrows and day cells.
     */
    private val clicksLocked = AtomicBoolean(false)

    // First day of the week; GapAndWeekStart.calendarWeekStart turns it into a Calendar day-of-week constant
    private var firstDayOfWeek = 1
    /**
     * Color int for the arrows, calendar icon and date text; setCustomColor replaces it, but the
     * views keep the old color until applyTint runs.
     */
    private var tintColor: Int
    private val binding: CalendarWeekSelectorBinding
    private val dateText: TextView
    /**
     * The seven cells in display order; index 0 is the first day of the week, and every index
     * computed in this class points into this list.
     */
    private val daySelectors: List<ItemDaySelector>

    val calendarWeekSelectorBinding: CalendarWeekSelectorBinding
        get() = binding

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CalendarWeekSelector)
        // Attribute index 1: color resource for the arrows, the date text and the day selectors
        val attrTintColor = typedArray.getResourceId(
            1,
            android.R.color.black
        )
        tintColor = ContextCompat.getColor(context, attrTintColor)

        // Inflated without a parent, so the root's layout_ attributes are not applied; addView at
        // the end attaches it with this FrameLayout's default layout params.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.component_calendar_week_selector, null, false)

        // Stops construction with the resource name of any child the layout lacks, instead of
        // failing later on a null view.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val itemDay1 = ViewBindings.findChildViewById<View>(view, R.id.itemDay1) as ItemDaySelector? ?: missingView(R.id.itemDay1)
        val itemDay2 = ViewBindings.findChildViewById<View>(view, R.id.itemDay2) as ItemDaySelector? ?: missingView(R.id.itemDay2)
        val itemDay3 = ViewBindings.findChildViewById<View>(view, R.id.itemDay3) as ItemDaySelector? ?: missingView(R.id.itemDay3)
        val itemDay4 = ViewBindings.findChildViewById<View>(view, R.id.itemDay4) as ItemDaySelector? ?: missingView(R.id.itemDay4)
        val itemDay5 = ViewBindings.findChildViewById<View>(view, R.id.itemDay5) as ItemDaySelector? ?: missingView(R.id.itemDay5)
        val itemDay6 = ViewBindings.findChildViewById<View>(view, R.id.itemDay6) as ItemDaySelector? ?: missingView(R.id.itemDay6)
        val itemDay7 = ViewBindings.findChildViewById<View>(view, R.id.itemDay7) as ItemDaySelector? ?: missingView(R.id.itemDay7)
        val ivCalendar = ViewBindings.findChildViewById<View>(view, R.id.iv_calendar) as ImageView? ?: missingView(R.id.iv_calendar)
        val ivLeftArrow = ViewBindings.findChildViewById<View>(view, R.id.iv_left_arrow) as ImageView? ?: missingView(R.id.iv_left_arrow)
        val ivRightArrow = ViewBindings.findChildViewById<View>(view, R.id.iv_right_arrow) as ImageView? ?: missingView(R.id.iv_right_arrow)
        val lyHeaderSelector =
            ViewBindings.findChildViewById<View>(view, R.id.ly_header_selector) as LinearLayout? ?: missingView(R.id.ly_header_selector)
        val tvSelectedDateText =
            ViewBindings.findChildViewById<View>(view, R.id.tv_selected_date_text) as TextView? ?: missingView(R.id.tv_selected_date_text)

        binding = CalendarWeekSelectorBinding(
            view as ConstraintLayout,
            itemDay1,
            itemDay2,
            itemDay3,
            itemDay4,
            itemDay5,
            itemDay6,
            itemDay7,
            ivCalendar,
            ivLeftArrow,
            ivRightArrow,
            lyHeaderSelector,
            tvSelectedDateText
        )

        daySelectors = listOf(
            binding.itemDay1,
            binding.itemDay2,
            binding.itemDay3,
            binding.itemDay4,
            binding.itemDay5,
            binding.itemDay6,
            binding.itemDay7
        )
        // Gets the resource id, not the resolved color, because ItemDaySelector.setSelectorColor
        // loads it with getDrawable.
        setTintItemDays(attrTintColor)

        binding.ivLeftArrow.apply {
            setOnClickListener(this@CalendarWeekSelector)
            setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
        binding.ivRightArrow.apply {
            setOnClickListener(this@CalendarWeekSelector)
            setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
        dateText = binding.tvSelectedDateText.also {
            it.setTextColor(tintColor)
        }
        binding.ivCalendar.apply {
            // The picker opens on today's date rather than the selected day; the picked date comes
            // back through onDateSet.
            setOnClickListener {
                val today = Calendar.getInstance()
                DatePickerDialog(
                    context,
                    this@CalendarWeekSelector,
                    today[Calendar.YEAR],
                    today[Calendar.MONTH],
                    today[Calendar.DAY_OF_MONTH]
                ).show()
            }
            setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }

        // Attribute index 0: hides the header with the selected date and the arrows
        if (typedArray.getBoolean(0, false)) {
            binding.lyHeaderSelector.visibility = View.GONE
        }

        daySelectors.forEach { itemDaySelector -> itemDaySelector.setOnClickListener(this) }

        addView(binding.root)
        typedArray.recycle()
    }

    /**
     * Tints with a color int, unlike setTintItemDays, which takes a resource id.
     */
    private fun setCustomTintItemDays(customColor: Int) {
        daySelectors.forEach { itemDaySelector -> itemDaySelector.setSelectorColorCustom(customColor) }
    }

    private fun setTintItemDays(selectorColor: Int) {
        daySelectors.forEach { itemDaySelector -> itemDaySelector.setSelectorColor(selectorColor) }
    }

    /**
     * Example: a Calendar in month 0 yields monthNames[0], then " | ", then the year.
     */
    fun formatMonthYear(calendar: Calendar): String {
        val monthName = monthNames[calendar[Calendar.MONTH]]
        val year = calendar[Calendar.YEAR]
        return "$monthName | $year"
    }

    /**
     * Binds the week containing date and selects that day without notifying the listener. With a
     * Monday start, a Wednesday (DAY_OF_WEEK 4) gets index 4 - 2 = 2, the loop steps back two days
     * to Monday, and cell 2 shows the Wednesday.
     */
    fun showWeekOf(date: Date, firstDayEnum: Int) {
        firstDayOfWeek = firstDayEnum

        val calendar = Calendar.getInstance().apply {
            time = date
        }

        // Position of the day inside the displayed week
        val indexSelected = if (GapAndWeekStart.calendarWeekStart(firstDayOfWeek) == Calendar.MONDAY) {
            if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                6
            } else {
                calendar[Calendar.DAY_OF_WEEK] - 2
            }
        } else {
            calendar[Calendar.DAY_OF_WEEK] - 1
        }

        // Steps back one day at a time to the week start, at most six steps when the start is a
        // valid weekday.
        while (calendar[Calendar.DAY_OF_WEEK] != GapAndWeekStart.calendarWeekStart(firstDayOfWeek)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        updateDays(calendar, indexSelected, false)
    }

    /**
     * Pushes the current tintColor to every tinted view, so call it after setCustomColor.
     */
    fun applyTint() {
        binding.ivLeftArrow.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        binding.ivRightArrow.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        binding.tvSelectedDateText.setTextColor(tintColor)
        binding.ivCalendar.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        setCustomTintItemDays(tintColor)
        requestLayout()
    }

    /**
     * Binds the cells starting from calendar, which must already sit on the week start; calendar
     * is advanced in place by seven days, so callers must not reuse it. A null or out-of-range
     * keyOfDaySelected leaves no cell selected, and then the header text stays unchanged and no
     * listener fires.
     */
    fun updateDays(
        calendar: Calendar,
        keyOfDaySelected: Int?,
        performClickListeners: Boolean,
    ) {
        for (i in daySelectors.indices) {
            daySelectors[i].bindDate(calendar)
            daySelectors[i].barIndicator.visibility =
                if (keyOfDaySelected != null && keyOfDaySelected == i) View.VISIBLE else View.INVISIBLE

            // The selected cell gets a white background and the rest get none; selectDay applies
            // the same rule.
            daySelectors[i].background =
                if (keyOfDaySelected != null && keyOfDaySelected == i) daySelectors[i].resources.getDrawable(
                    android.R.color.white,
                    null
                ) else null
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Reads the selection back from the bars just set. With performClickListeners, selectDay
        // recomputes the same index from the day's weekday and reports it to the listener;
        // showWeekOf passes false so its bind stays silent.
        getDaySelected()?.also {
            dateText.text = formatMonthYear(it)
            if (performClickListeners) {
                selectDay(
                    if (GapAndWeekStart.calendarWeekStart(firstDayOfWeek) == Calendar.MONDAY) {
                        if (it[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                            6
                        } else {
                            it[Calendar.DAY_OF_WEEK] - 2
                        }
                    } else {
                        it[Calendar.DAY_OF_WEEK] - 1
                    }
                )
            }
        }
    }

    /**
     * Moves the bar and white background to dayIndex, refreshes the header, then reports the day
     * as the cell's yyyy-MM-dd string. An index outside 0..6 clears the selection, and nothing is
     * reported.
     */
    fun selectDay(dayIndex: Int) {
        for (i in daySelectors.indices) {
            daySelectors[i].barIndicator.visibility =
                if (i == dayIndex) View.VISIBLE else View.INVISIBLE
            daySelectors[i].background =
                if (i == dayIndex) daySelectors[i].resources.getDrawable(android.R.color.white, null) else null
        }
        val daySelectedString = getDaySelectedString()

        getDaySelected()?.also {
            dateText.text = formatMonthYear(it)
        }

        daySelectedString?.also {
            listener?.onDaySelected(daySelectedString)
        }
    }

    fun setArrayLetterDays(listLetter: ArrayList<String>) {
        daySelectors.forEach { itemDaySelector -> itemDaySelector.setListLetters(listLetter) }
    }

    fun setArrayMonthsName(listMonthName: ArrayList<String>) {
        monthNames = listMonthName
    }

    fun setCalendarWeekSelectorListener(listener: ActionListener) {
        this.listener = listener
    }

    fun setCustomColor(customColor: Int) {
        tintColor = customColor
    }

    /**
     * Returns the date of the first cell whose bar is visible, or null when none is.
     */
    fun getDaySelected(): Calendar? {
        daySelectors.forEach { itemDaySelector ->
            if (itemDaySelector.barIndicator.visibility == View.VISIBLE) {
                return itemDaySelector.getDateAssigned()
            }
        }

        return null
    }

    fun getDaySelectedString(): String? {
        daySelectors.forEach { itemDaySelector ->
            if (itemDaySelector.barIndicator.visibility == View.VISIBLE) {
                return itemDaySelector.getDateAssignedString()
            }
        }

        return null
    }

    /**
     * The arrows shift the selected day by seven days and rebind its week with listeners on. The
     * listener gets onDaySelected, then onDismiss (left) or onConfirm (right) if it is a
     * ConfirmActionListener. Any other view reaching here is a day cell registered in init.
     */
    override fun onClick(v: View) {
        if (clicksLocked.get()) {
            return
        }
        val newCalendar: Calendar
        var newDaySelected = 0
        if (v.id == R.id.iv_left_arrow) {
            newCalendar = getDaySelected()?.apply {
                // Adding to DAY_OF_WEEK adds days, so -7 lands on the same weekday a week earlier;
                // the index is taken before the rewind below changes the weekday.
                add(Calendar.DAY_OF_WEEK, -7)

                newDaySelected = if (GapAndWeekStart.calendarWeekStart(firstDayOfWeek) == Calendar.MONDAY) {
                    if (this[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                        6
                    } else {
                        this[Calendar.DAY_OF_WEEK] - 2
                    }
                } else {
                    this[Calendar.DAY_OF_WEEK] - 1
                }

                while (this[Calendar.DAY_OF_WEEK] != GapAndWeekStart.calendarWeekStart(firstDayOfWeek)) {
                    add(Calendar.DAY_OF_MONTH, -1)
                }
            } ?: return
            updateDays(newCalendar, newDaySelected, true)
            (listener as? ConfirmActionListener)?.onDismiss()
        } else if (v.id == R.id.iv_right_arrow) {
            newCalendar = getDaySelected()?.apply {
                add(Calendar.DAY_OF_WEEK, 7)

                newDaySelected = if (GapAndWeekStart.calendarWeekStart(firstDayOfWeek) == Calendar.MONDAY) {
                    if (this[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                        6
                    } else {
                        this[Calendar.DAY_OF_WEEK] - 2
                    }
                } else {
                    this[Calendar.DAY_OF_WEEK] - 1
                }

                while (this[Calendar.DAY_OF_WEEK] != GapAndWeekStart.calendarWeekStart(firstDayOfWeek)) {
                    add(Calendar.DAY_OF_MONTH, -1)
                }
            } ?: return
            updateDays(newCalendar, newDaySelected, true)
            (listener as? ConfirmActionListener)?.onConfirm()
        } else {
            // The cast holds because only the arrows and day cells use this listener, and the
            // calendar icon has its own.
            val daySelected = (v as ItemDaySelector).getDateAssigned()
            val indexSelected = if (GapAndWeekStart.calendarWeekStart(firstDayOfWeek) == Calendar.MONDAY) {
                if (daySelected[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                    6
                } else {
                    daySelected[Calendar.DAY_OF_WEEK] - 2
                }
            } else {
                daySelected[Calendar.DAY_OF_WEEK] - 1
            }
            selectDay(indexSelected)
        }
    }

    /**
     * month is 0-based, as Calendar.MONTH expects, and the time of day stays at the current time.
     * The picked date becomes selected and the listener is notified.
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }

        val daySelected = if (GapAndWeekStart.calendarWeekStart(firstDayOfWeek) == Calendar.MONDAY) {
            if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                6
            } else {
                calendar[Calendar.DAY_OF_WEEK] - 2
            }
        } else {
            calendar[Calendar.DAY_OF_WEEK] - 1
        }
        while (calendar[Calendar.DAY_OF_WEEK] != GapAndWeekStart.calendarWeekStart(firstDayOfWeek)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        updateDays(calendar, daySelected, true)
    }
}
