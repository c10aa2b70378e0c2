/*
 * View binding for an intake's mark button. inflate finds the card, icon and label, and the two
 * colour properties push each new value straight to their view.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.google.android.material.card.MaterialCardView

/** An intake's mark button (item_intake_menu_button_diet): a card in [cardColor], its icon and label in [textColor]. */
class ItemIntakeMenuButtonDietBinding(
    private val rootView: View,
    val viewCard: MaterialCardView,
    val imgSecondaryOption: ImageView,
    val label: TextView
) : ViewBinding {

    override fun getRoot() = rootView

    /**
     * The field only records the last colour set. Its starting 0 is never applied, so the card
     * keeps the layout's colour until a value is assigned.
     */
    var cardColor: Int = 0
        set(value) {
            field = value
            viewCard.setCardBackgroundColor(value)
        }

    /**
     * Only the label takes this colour; imgSecondaryOption keeps whatever tint the layout gives
     * it.
     */
    var textColor: Int = 0
        set(value) {
            field = value
            label.setTextColor(value)
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemIntakeMenuButtonDietBinding {
            // When attach is true, the parent comes back as root and the lookups search the
            // parent's whole tree.
            val root = inflater.inflate(R.layout.item_intake_menu_button_diet, parent, attach)
            return ItemIntakeMenuButtonDietBinding(
                root,
                root.findViewById(R.id.card_intake_mark),
                root.findViewById(R.id.iv_intake_mark),
                root.findViewById(R.id.tv_intake_mark)
            )
        }
    }
}
