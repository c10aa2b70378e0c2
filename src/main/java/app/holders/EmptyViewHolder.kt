package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor passes its row view to RecyclerView.ViewHolder.
 */
class EmptyViewHolder protected constructor(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Row view type constant; it has the same value as
         * ProfessionalsHeaderViewHolder.TYPE_HEADER.
         */
        const val TYPE_EMPTY = 0
    }
}
