/*
 * Wraps an IncludeHolderBinding as a RecyclerView row, using the binding's root view as the item
 * view.
 */
package app.addreplace.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.shop.binding.IncludeHolderBinding

class BindingViewHolder(
    val binding: IncludeHolderBinding,
    context: Context
) : RecyclerView.ViewHolder(binding.root)
