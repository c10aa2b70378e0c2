package chat.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.VideoCallRepository
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Watches for a video call a professional has opened for the member: each run asks the chat
 * server for the active room; the chat screen posts it on its handler and it repeats every 10 s.
 */
class TrainingAction(
    val videoCallRepository: VideoCallRepository
) : ViewModel(), Runnable {

    /** The ringing room, null while there is none (or the last request failed). */
    val roomActive = MutableStateFlow<RoomActive?>(null)

    val handler = Handler(Looper.getMainLooper())

    override fun run() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { videoCallRepository.fetchRoomActive() }
            roomActive.value = if (result is Result.Success) result.data else null
        }
        handler.postDelayed(this, 10000L)
    }

    override fun onCleared() {
        handler.removeCallbacks(this)
    }
}
