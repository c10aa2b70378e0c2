/*
 * Inflates fragment_induction_booking_detail and resolves its views in the property initializers:
 * the toolbar, header, description, week selector, date label, slot list, no-results text and
 * spinner. Assigning primaryColor pushes the colour to the spinner and the week selector straight
 * away. No other view reacts to it, and it stays 0 until first set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Binding of fragment_induction_booking_detail: an induction task's appointment slots under its
 * name, description and week; primaryColor tints the loader and the week.
 */
class InductionBookingDetailBinding private constructor(private val rootView: View) : ViewBinding {

    val includeToolbar: ToolbarComponent = rootView.findViewById(R.id.toolbar_booking_detail)
    val headerText: HeaderDoubleText = rootView.findViewById(R.id.header_booking_detail)
    val text: TextView = rootView.findViewById(R.id.tv_booking_detail_description)
    val timetableSelectorCalendarViewBooking: CalendarWeekSelector = rootView.findViewById(R.id.timetable_selector_booking_detail)
    val textInfoBookingDate: TextView = rootView.findViewById(R.id.tv_booking_detail_info_date)
    val rvBookingDetailList: RecyclerView = rootView.findViewById(R.id.rv_booking_detail_list)
    val textNoResults: TextView = rootView.findViewById(R.id.tv_booking_detail_no_results)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress_booking_detail)

    var primaryColor: Int = 0
        set(value) {
            field = value
            progressBar.indeterminateTintList = android.content.res.ColorStateList.valueOf(value)
            // The week selector takes the raw colour int through its own setCustomColor, while the
            // spinner gets a single-state ColorStateList. Reassigning the same value repeats both
            // calls.
            timetableSelectorCalendarViewBooking.setCustomColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic exposes inflate as a static method to Java. With the default arguments the
         * root is returned unattached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            InductionBookingDetailBinding(inflater.inflate(R.layout.fragment_induction_booking_detail, parent, attachToParent))
    }
}
