/*
 * Builds the item_header_double_text binding in the inflater, parent, attach-flag form that
 * AndroidViewBinding takes.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.Zaltalin.TgApp.R
import com.zaltalin.common.databinding.ItemHeaderDoubleTextBinding

object HeaderDobleTextInflater : Function3<LayoutInflater, ViewGroup, Boolean, ItemHeaderDoubleTextBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
        atachToParent: Boolean
    ): ItemHeaderDoubleTextBinding {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs. The
        // view is added to the parent only when asked.
        val view = inflater.inflate(
            R.layout.item_header_double_text,
            viewGroup,
            false
        )
        if (atachToParent) {
            viewGroup.addView(view)
        }
        return ItemHeaderDoubleTextBinding.bind(view)
    }
}
