package app.training.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddNewElementBinding

/**
 * Carries the add button's binding, whether the row is hidden, and the button's colours.
 */
class ItemViewHolder(
    val binding: AddNewElementBinding,
    val hidden: Boolean,
    val backgroundColor: Int,
    val iconColor: Int
) : RecyclerView.ViewHolder(binding.root)
