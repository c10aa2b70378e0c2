/*
 * Wraps a HealthTestTabBinding, using its root as the item view, and declares view type 0.
 */
package app.healthtest.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.HealthTestTabBinding

class BloodPressureSummaryViewHolder(val binding: HealthTestTabBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
