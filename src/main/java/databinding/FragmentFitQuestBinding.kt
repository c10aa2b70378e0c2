/*
 * Inflates fragment_fit_quest with no parent and looks up its chart, its result list and the
 * included weighing block. The block's four value texts are wrapped in a nested binding that
 * callers reach through dataFitQuest. Only inflate builds the bindings from a layout; the
 * constructors take views that have already been found.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.charts.LineChartExt

/** View binding of fragment_fit_quest: the Fit Quest test's chart, its last weighing and the result rows. */
class FragmentFitQuestBinding(
    private val rootView: View,
    val lineChartFitQuest: LineChartExt,
    val dataFitQuest: ItemDataFitQuestBinding,
    val recyclerFitQuest: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentFitQuestBinding {
            val root = inflater.inflate(R.layout.fragment_fit_quest, null, false)
            // The weighing block is found first so that its four value views are searched only
            // inside it, not from the fragment's root.
            val data = root.findViewById<View>(R.id.data_fit_quest)
            return FragmentFitQuestBinding(
                root,
                root.findViewById(R.id.line_chart_fit_quest),
                ItemDataFitQuestBinding(
                    data,
                    data.findViewById(R.id.tv_weight_value),
                    data.findViewById(R.id.tv_muscle_value),
                    data.findViewById(R.id.tv_grease_value),
                    data.findViewById(R.id.tv_water_value)
                ),
                root.findViewById(R.id.recycler_fit_quest)
            )
        }
    }
}

/** View binding of item_data_fit_quest: weight, muscle, fat and water of a weighing. */
class ItemDataFitQuestBinding(
    private val rootView: View,
    val tvWeightValue: TextView,
    val tvMuscleValue: TextView,
    val tvGreaseValue: TextView,
    val tvWaterValue: TextView,
) : ViewBinding {
    /**
     * This root is the included weighing block's own view, not the fragment's root.
     */
    override fun getRoot(): View = rootView
}
