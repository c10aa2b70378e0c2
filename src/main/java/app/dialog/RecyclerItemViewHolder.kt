package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractSelectorBinding

/**
 * Keeps the list's item count taken at construction. It is a val, so rebinding never changes it.
 */
class RecyclerItemViewHolder(
    val binding: AbstractSelectorBinding,
    val totalItems: Int
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
