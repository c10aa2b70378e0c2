/*
 * Plain RecyclerView holder around a HeaderCustomPollBinding root, with no bind or recycle logic.
 */
package app.diary.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.HeaderCustomPollBinding

class PlaceholderViewHolder(val binding: HeaderCustomPollBinding) :
    RecyclerView.ViewHolder(binding.root)
