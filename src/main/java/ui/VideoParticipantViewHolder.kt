/*
 * Holds a participant video binding and remembers the bound participant so its video sink can be
 * removed later.
 */
package ui

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ParticipantVideoBinding
import com.twilio.video.RemoteParticipant

class VideoParticipantViewHolder(val binding: ParticipantVideoBinding) :
    RecyclerView.ViewHolder(binding.root) {


    var participant: RemoteParticipant? = null
}
