/*
 * Holds a HealthTestBinding for a RecyclerView row and uses the binding's root as the item view.
 */
package app.healthtest.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.HealthTestBinding

class CardViewHolder(val binding: HealthTestBinding) : RecyclerView.ViewHolder(binding.root){
    companion object{
        const val VIEW_TYPE = 0
    }
}
