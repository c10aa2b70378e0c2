package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding2.OutputMessageBinding
import com.zalnerix.common.entities.api.TimeZoneData
import ui.ConversationMessagesAdapter

class TimeZoneItemViewHolder(
    val binding: OutputMessageBinding,
    val timeZone: TimeZoneData,
    listener: ConversationMessagesAdapter.PageLoadListener,
    val tintColor: Int
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Compiles because PageLoadListener is a TokenListener; only that side is exposed.
     */
    val listener: ConversationMessagesAdapter.TokenListener = listener
}
