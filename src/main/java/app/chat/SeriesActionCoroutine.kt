package app.chat

import androidx.lifecycle.viewModelScope
import chat.viewmodel.EditFormKt
import chat.viewmodel.TrainingAction
import kotlinx.coroutines.launch

/**
 * Turning the incoming call down: the overlay closes and the server is told, so the room stops
 * ringing.
 */
internal class SeriesActionCoroutine(
    private val videoCallViewModel: EditFormKt,
    private val roomViewModel: TrainingAction
) : (String) -> Unit {
    override fun invoke(idRoom: String) {
        roomViewModel.roomActive.value = null
        videoCallViewModel.viewModelScope.launch { videoCallViewModel.hideVideoCall(idRoom) }
    }
}
