package app.diet

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayout
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.common.ui.ToolbarComponent

/**
 * The diet screen (fragment_diet): the bar, the week to pick a day in, the training/rest day
 * tabs, the day's summary, the observation button, the intakes and the loading view. The margins
 * pad the page.
 */
class DietFragmentBinding(
    private val rootView: View,
    val toolbar: ToolbarComponent,
    val calendar: CalendarWeekSelector,
    val tabLayout: TabLayout,
    val summary: DietSummaryBinding,
    val observationButton: TextView,
    val recyclerView: RecyclerView,
    val loadingView: View
) : ViewBinding {

    override fun getRoot() = rootView

    fun setHorizontalMargin(margin: Int) {
        rootView.setPadding(margin, rootView.paddingTop, margin, rootView.paddingBottom)
    }

    fun setVerticalMargin(margin: Int) {
        rootView.setPadding(rootView.paddingLeft, margin, rootView.paddingRight, margin)
    }

    companion object {
        fun inflate(inflater: LayoutInflater): DietFragmentBinding {
            val root = inflater.inflate(R.layout.fragment_diet, null, false)
            return DietFragmentBinding(
                root,
                root.findViewById(R.id.toolbar_diet),
                root.findViewById(R.id.calendar_diet),
                root.findViewById(R.id.tab_layout_diet),
                DietSummaryBinding(root.findViewById(R.id.ly_diet_summary)),
                root.findViewById(R.id.btn_diet_observation),
                root.findViewById(R.id.rv_diet_intakes),
                root.findViewById(R.id.loading_view_diet)
            )
        }
    }
}

/** The day's summary: each nutrient's share, the kcal taken of the objective and its circle. */
class DietSummaryBinding(val root: View) {
    val proteinText: TextView = root.findViewById(R.id.tv_diet_protein)
    val hydratesText: TextView = root.findViewById(R.id.tv_diet_hydrates)
    val fatText: TextView = root.findViewById(R.id.tv_diet_fat)
    val kcalsText: TextView = root.findViewById(R.id.tv_diet_kcals)
    val kcalsScoreText: TextView = root.findViewById(R.id.tv_diet_kcals_score)
    val progressCircle: ProgressBar = root.findViewById(R.id.pb_diet_kcals)

    fun setHorizontalMargin(margin: Int) {
        root.setPadding(margin, root.paddingTop, margin, root.paddingBottom)
    }
}
