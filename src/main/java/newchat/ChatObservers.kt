package newchat

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.fragments.ProfessionalForNewChatFragment
import com.zalnerix.common.entities.uimodel.chat.ConversationActive

/** The chat with the picked professional is open: its conversation takes this screen's place. */
class CloseObserver(private val fragment: ProfessionalForNewChatFragment) : Observer<ConversationActive> {
    override fun onChanged(value: ConversationActive) {
        val activity = fragment.activity ?: return
        activity.startActivity(
            Intent(activity, ConversationActivity::class.java)
                .putExtras(bundleOf("conversation" to value, "staffcategory" to null as String?))
        )
        activity.finish()
    }
}

/** The chat could not be opened: the error dialog offers to try again. */
class ErrorObserver(private val fragment: ProfessionalForNewChatFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.showErrorDialog()
    }
}
