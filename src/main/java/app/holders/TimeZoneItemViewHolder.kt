package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding2.OutputMessageBinding
import com.zalnerix.common.entities.api.TimeZoneData
import ui.ConversationMessagesAdapter

class TimeZoneItemViewHolder(
    val binding: OutputMessageBinding,
    val timeZone: TimeZoneData,
    listener: ConversationMessagesAdapter.PageLoadListener,
    val itemPosition: Int
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Compiles because PageLoadListener is a TimeZoneListener; only the time-zone side is exposed.
     */
    val listener: ConversationMessagesAdapter.TimeZoneListener = listener
}
