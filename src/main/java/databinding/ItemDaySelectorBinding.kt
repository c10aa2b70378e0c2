package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** A day cell's views (item_day_layout): the selected bar, the weekday letter and the day number. */
class ItemDaySelectorBinding(
    private val rootView: ConstraintLayout,
    val lyBarIndicator: LinearLayout,
    val txtLetterDay: TextView,
    val txtNumberDay: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
