package app.training.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddNewElementBinding

/**
 * Carries the binding plus the expansion flag, position and view type fixed at construction.
 */
class ItemViewHolder(
    val binding: AddNewElementBinding,
    val expanded: Boolean,
    val itemPosition: Int,
    val viewType: Int
) : RecyclerView.ViewHolder(binding.root)
