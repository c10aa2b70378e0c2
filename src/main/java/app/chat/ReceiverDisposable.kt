package app.chat

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import chat.viewmodel.TrainingAction

/**
 * As the chat screen leaves: the room polling stops and the new-message receiver is unregistered.
 */
internal class ReceiverDisposable(
    private val roomViewModel: TrainingAction,
    private val context: Context,
    private val receiver: BroadcastReceiver
) : DisposableEffectResult {
    override fun dispose() {
        roomViewModel.handler.removeCallbacks(roomViewModel)
        // Registered on resume only: a screen that never resumed has nothing to unregister.
        try {
            context.unregisterReceiver(receiver)
        } catch (_: IllegalArgumentException) {
        }
    }
}
