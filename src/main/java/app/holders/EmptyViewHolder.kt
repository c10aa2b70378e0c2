package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor passes a null view to RecyclerView.ViewHolder.
 */
class EmptyViewHolder protected constructor() : RecyclerView.ViewHolder(null as View?) {

    companion object {
        /**
         * Row view type constant; it has the same value as
         * ProfessionalsHeaderViewHolder.TYPE_HEADER.
         */
        const val TYPE_EMPTY = 0
    }
}
