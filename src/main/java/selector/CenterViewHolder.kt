/*
 * Holds the check-selector binding for one center row.
 */
package selector

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import commonbinding.ItemCheckSelectorBinding

class CenterViewHolder(
    val binding: ItemCheckSelectorBinding
) : ViewHolder(binding.root)
