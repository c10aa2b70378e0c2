/*
 * Holds the BaseWeightHistoryBinding that WeightHistoryAdapter creates and fills for each weight
 * row.
 */
package app.healthtest.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.BaseWeightHistoryBinding

class WeightInfoViewHolder(val binding: BaseWeightHistoryBinding): RecyclerView.ViewHolder(binding.root){
    companion object{
        const val VIEW_TYPE = 0
    }
}
