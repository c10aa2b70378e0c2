package app.chat

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.chat.navigation.ChatAction
import chat.viewmodel.EditFormKt
import chat.viewmodel.TrainingAction
import data.Result
import kotlinx.coroutines.launch

/**
 * Accepting the incoming call: joins the room and, with the token the server gives, starts the
 * one-to-one call. The overlay closes either way.
 */
internal class ImageRequest(
    private val videoCallViewModel: EditFormKt,
    private val roomViewModel: TrainingAction,
    private val context: Context,
    private val onAction: (ChatAction) -> Unit
) : (String) -> Unit {
    override fun invoke(idRoom: String) {
        videoCallViewModel.viewModelScope.launch {
            val result = videoCallViewModel.joinRoom(idRoom)
            roomViewModel.roomActive.value = null
            if (result is Result.Success) onAction(ChatAction.StartVideoCall(idRoom, result.data))
        }
    }
}
