package calendarviews

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.TextView

/** How a day of the month grid shows: the selected day, a day with logs, or a day without. */
enum class DayEventState { SELECTED_DAY, TRAINING_DAY, FREE_DAY }

/**
 * One day of the training-log month grid (CalendarAdapter): its number, filled with [gridColor]
 * when selected, in bold [gridColor] on a day with logs. [textColor] is the text on the fill.
 */
class CalendarDayView(context: Context, private val gridColor: Int, private val textColor: Int) : FrameLayout(context) {

    val dayText = TextView(context)
    var dateInMillis: Long = 0

    init {
        val size = (40 * resources.displayMetrics.density).toInt()
        layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size)
        dayText.gravity = Gravity.CENTER
        addView(dayText, LayoutParams(size, size, Gravity.CENTER))
    }

    fun setEventState(state: DayEventState) {
        dayText.background = if (state == DayEventState.SELECTED_DAY) {
            GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(gridColor) }
        } else {
            null
        }
        dayText.setTextColor(
            when (state) {
                DayEventState.SELECTED_DAY -> textColor
                DayEventState.TRAINING_DAY -> gridColor
                DayEventState.FREE_DAY -> Color.DKGRAY
            }
        )
        dayText.typeface = if (state == DayEventState.FREE_DAY) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
    }
}
