/*
 * Holds the week selector's views as passed to its constructor. It does no lookup or inflation
 * itself: the caller finds the seven day items, the three images, the header row and the month
 * text, and passes them in.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zalnerix.calendaritem.ItemDaySelector

/** A week selector's views (component_calendar_week_selector): seven days, the arrows, the picker and the month. */
class CalendarWeekSelectorBinding(
    private val rootView: ConstraintLayout,
    val itemDay1: ItemDaySelector,
    val itemDay2: ItemDaySelector,
    val itemDay3: ItemDaySelector,
    val itemDay4: ItemDaySelector,
    val itemDay5: ItemDaySelector,
    val itemDay6: ItemDaySelector,
    val itemDay7: ItemDaySelector,
    val ivCalendar: ImageView,
    val ivLeftArrow: ImageView,
    val ivRightArrow: ImageView,
    val lyHeaderSelector: LinearLayout,
    val tvSelectedDateText: TextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given at construction, the view that contains the others.
     */
    override fun getRoot() = rootView
}
