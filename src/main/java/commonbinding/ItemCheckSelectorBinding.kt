package commonbinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import com.Zaltalin.TgApp.R

/**
 * The views of item_check_selector (a check box and a label under it) and its two variables:
 * tintValue colours the check box, highlight colours the label.
 */
class ItemCheckSelectorBinding private constructor(
    val root: View,
    val checkBox: CheckBox,
    val label: TextView
) {
    var tintValue: Int = 0
        set(value) {
            field = value
            CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(value))
        }

    var highlight: Int = 0
        set(value) {
            field = value
            label.setTextColor(value)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCheckSelectorBinding {
            val root = inflater.inflate(R.layout.item_check_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemCheckSelectorBinding(root, root.findViewById(R.id.check_selector_box), root.findViewById(R.id.check_selector_label))
        }
    }
}
