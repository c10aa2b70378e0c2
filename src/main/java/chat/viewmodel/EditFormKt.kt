package chat.viewmodel

import androidx.lifecycle.ViewModel
import app.chat2.VideoCallRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The answer to a ringing video call: join the room (its token), or turn it down.
 */
class EditFormKt(
    val videoCallRepository: VideoCallRepository
) : ViewModel() {

    suspend fun joinRoom(idRoom: String): Result<String> =
        withContext(Dispatchers.IO) { videoCallRepository.joinRoom(idRoom) }

    suspend fun hideVideoCall(idRoom: String): Result<Boolean> =
        withContext(Dispatchers.IO) { videoCallRepository.hideVideoCall(idRoom) }
}
