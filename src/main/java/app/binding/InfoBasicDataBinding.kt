/*
 * Builds the view of one row that shows a date, a value and a unit. inflate creates the row view
 * without attaching it and looks up its three text views by id. getRoot returns the inflated view
 * to whoever places the row.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R

/** View binding of item_info_basic_data: one test row with its date, value and unit. */
class InfoBasicDataBinding(
    private val rootView: View,
    val date: TextView,
    val value: TextView,
    val unit: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): InfoBasicDataBinding {
            // attachToRoot is false, so the parent only supplies layout parameters and the caller
            // attaches the row.
            val root = inflater.inflate(R.layout.item_info_basic_data, parent, false)
            // Each findViewById result goes into a non-null TextView parameter, so an id missing
            // from the layout fails here with a null-pointer exception.
            return InfoBasicDataBinding(
                root,
                root.findViewById(R.id.tv_info_basic_date),
                root.findViewById(R.id.tv_info_basic_value),
                root.findViewById(R.id.tv_info_basic_unit),
            )
        }
    }
}
