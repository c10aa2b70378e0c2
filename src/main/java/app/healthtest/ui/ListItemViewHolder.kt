/*
 * Holds a StrengthTestBinding for a RecyclerView row, with its root as the item view.
 */
package app.healthtest.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.StrengthTestBinding

class ListItemViewHolder(val binding: StrengthTestBinding) :
    RecyclerView.ViewHolder(binding.root)
