/*
 * Holds the TableTestInfoBinding for one Rockport test row, using its RelativeLayout root as
 * itemView.
 */
package app.healthtest.ui

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.TableTestInfoBinding

internal class RockportItemViewHolder(
	val binding: TableTestInfoBinding
) :
	RecyclerView.ViewHolder(binding.root as RelativeLayout) {

	companion object {
		const val VIEW_TYPE = 0
	}
}
