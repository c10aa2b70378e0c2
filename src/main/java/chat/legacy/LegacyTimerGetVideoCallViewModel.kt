/*
 * Polls for the active video room every 10 seconds, from construction until the view model is
 * cleared, and publishes each result through roomActive.
 */
package chat.legacy

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.ViewModel

import app.chat2.VideoCallRepository

import com.zalnerix.common.entities.uimodel.chat.RoomActive

import livedata.LiveEvent

class LegacyTimerGetVideoCallViewModel(
    val videoCallRepository: VideoCallRepository,
) : ViewModel(), Runnable {

    val roomActive = LiveEvent<RoomActive?>()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Posting from init starts the first poll as soon as the view model is created.
     */
    init {
        handler.post(this)
    }

    // Polls the active room again every 10 seconds
    override fun run() {
        getRoomActive()
        handler.postDelayed(this, 10000)
    }

    /**
     * Removing the callbacks ends the loop in which each run schedules the next.
     */
    override fun onCleared() {
        handler.removeCallbacks(this)
        super.onCleared()
    }

}
