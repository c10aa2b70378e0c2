/*
 * Binds one downloadable test entry: the formatted date goes into titleText, the observation into
 * dateText, and tapping the icon reports the item's url to the listener. The adapter's selected
 * index is copied into the binding on each bind.
 */
package app.healthtest.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.BaseResourceDownloadBinding
import app.utils.formatDateLong
import com.zalnerix.common.entities.api.healthtest.DownloadTestDataItem

class DownloadItemViewHolder(
    val binding: BaseResourceDownloadBinding,
    val selectedPosition:Int
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }

    fun bind(item: DownloadTestDataItem, listener: OnDownloadClickListener) {
        binding.selectedIndex = selectedPosition
        var message = formatDateLong(this.itemView.context, item.date)
        binding.titleText.text = message
        binding.icon.setOnClickListener { listener.onDownloadClick(item.url) }
        binding.dateText.text = item.observation
    }
}
