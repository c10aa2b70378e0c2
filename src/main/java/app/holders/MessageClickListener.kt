package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.uimodel.chat.Message

/** A chat message's file button: hands the first attached file's id to the conversation. */
class MessageClickListener(private val holder: RecyclerView.ViewHolder, private val message: Message) : View.OnClickListener {
    override fun onClick(view: View) {
        val mediaId = message.media.first().id ?: return
        when (holder) {
            is TimeZoneViewHolder -> holder.listener.openMedia(mediaId)
            is TimeZoneItemViewHolder -> holder.listener.openMedia(mediaId)
        }
    }
}
