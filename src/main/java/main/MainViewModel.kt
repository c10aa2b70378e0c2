package main

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.repository.LoginRepository
import com.zalnerix.notifications.activity.NotificationHistoryActivity

/**
 * Opens the screen a tapped notification names: its notification in the history, or the chat
 * conversation it came from.
 */
class MainViewModel(
    private val context: Context,
    val repository: LoginRepository
) : ViewModel() {

    fun handlePush(id: Int, type: String, message: String) {
        val intent = if (type == "2") {
            Intent().setClassName(context, "com.zalnerix.chat.ui.activities.ConversationActivity")
                .putExtra("conversation", message)
        } else {
            Intent(context, NotificationHistoryActivity::class.java)
                .putExtra("idPush", id)
                .putExtra("message", message)
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
