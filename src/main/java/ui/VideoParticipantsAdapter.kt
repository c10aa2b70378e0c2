/*
 * Shows remote video-call participants in a RecyclerView, one video view per participant. Binding
 * records the participant in the holder and attaches its first video track to the row's video view
 * when that track is subscribed. Recycling uses the recorded participant to detach the same track,
 * so a reused row stops rendering the old stream. Each new row gets the tint colour and item style
 * as binding variables.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ParticipantVideoBinding
import com.Zaltalin.TgApp.R
import com.twilio.video.RemoteParticipant

class VideoParticipantsAdapter(
    listParticipantsInit: List<RemoteParticipant>,
    private val tintColor: Int,
    private val itemStyle: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Participants filled from the constructor list; adapter positions index into it.
     */
    val participants: ArrayList<RemoteParticipant> = arrayListOf()

    init {
        participants.addAll(listParticipantsInit)
    }

    override fun getItemCount(): Int = participants.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoParticipantViewHolder
        val participant = participants[position].also {
            viewHolder.participant = it
        }
        // Only the first video publication is considered; a subscribed one is rendered, otherwise
        // both the video and the card are hidden.
        participant.remoteVideoTracks.firstOrNull()?.let { remoteVideoTrackPublication ->
            if (remoteVideoTrackPublication.isTrackSubscribed()) {
                viewHolder.binding.apply {
                    card.visibility = View.GONE
                    remoteVideoTrackPublication?.remoteVideoTrack?.also {
                        // The row's video view becomes a sink of the track and receives frames
                        // until onViewRecycled removes it.
                        it.addSink(video)
                    }
                    video.visibility = View.VISIBLE
                }
            } else {
                viewHolder.binding.apply {
                    video.visibility = View.GONE
                    card.visibility = View.GONE
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ParticipantVideoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_video_view_participant,
            parent,
            false
        ).apply {
            setBackgroundColor(tintColor)
            setTextColor(itemStyle)
        }
        return VideoParticipantViewHolder(binding)
    }

    /**
     * Quita el sink añadido en onBindViewHolder para que la vista reciclada
     * deje de recibir el vídeo del participante anterior.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as VideoParticipantViewHolder
        viewHolder.apply {
            // Uses the participant stored at bind time, since the adapter position may no longer
            // point to it.
            participant?.let {
                it.remoteVideoTracks?.firstOrNull()?.also { remotePublication ->
                    remotePublication.remoteVideoTrack?.removeSink(binding.video)
                }
            }
        }
    }
}
