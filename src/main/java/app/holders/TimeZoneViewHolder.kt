package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding2.InputMessageBinding
import com.zalnerix.common.entities.api.TimeZoneData
import ui.ConversationMessagesAdapter

class TimeZoneViewHolder(
    val binding: InputMessageBinding,
    val timeZone: TimeZoneData,
    listener: ConversationMessagesAdapter.PageLoadListener,
    val tintColor: Int
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Compiles because PageLoadListener is a TokenListener; only that side is exposed.
     */
    val listener: ConversationMessagesAdapter.TokenListener = listener
}
