/*
 * Holds the check-selector binding for one country code row.
 */
package selector

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import commonbinding.ItemCheckSelectorBinding

class CountryCodeViewHolder(
    val binding: ItemCheckSelectorBinding
) : ViewHolder(binding.root)
