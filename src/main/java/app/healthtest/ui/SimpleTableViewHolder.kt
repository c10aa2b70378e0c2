/*
 * Holds the ItemSimpleTableTestInfoBinding for one table card, using its RelativeLayout root as
 * itemView.
 */
package app.healthtest.ui

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemSimpleTableTestInfoBinding

class SimpleTableViewHolder(
    val binding: ItemSimpleTableTestInfoBinding
) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
