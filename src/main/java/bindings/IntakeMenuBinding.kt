/*
 * View binding for one intake card. inflate inflates item_intake_menu into the given parent, finds
 * six child views by id and keeps them, with the root, for the caller to fill.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R

/** An intake card (item_intake_menu): its name, time, kcal, taken mark, progress and nutrient rows. */
class IntakeMenuBinding(
    private val rootView: View,
    val nameText: TextView,
    val timeText: TextView,
    val kcalsText: TextView,
    val validatedIcon: ImageView,
    val progressBar: ProgressBar,
    val intakeLayout: LinearLayout
) : ViewBinding {

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): IntakeMenuBinding {
            // When attach is true, the inflater returns parent instead of the card, so root and
            // every lookup below then refer to the parent's whole tree.
            val root = inflater.inflate(R.layout.item_intake_menu, parent, attach)
            // Arguments follow the constructor's order: name, time, kcal, taken icon, progress
            // bar, nutrient rows.
            return IntakeMenuBinding(
                root,
                root.findViewById(R.id.tv_intake_name),
                root.findViewById(R.id.tv_intake_time),
                root.findViewById(R.id.tv_intake_kcals),
                root.findViewById(R.id.iv_intake_validated),
                root.findViewById(R.id.pb_intake_sync),
                root.findViewById(R.id.ly_intake_values)
            )
        }
    }
}
