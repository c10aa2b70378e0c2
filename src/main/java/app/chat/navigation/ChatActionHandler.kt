/*
 * Turns each chat action into an explicit activity launch through the given context. Because it
 * implements the function type (ChatAction) -> Unit, an instance can be passed straight to a
 * screen as its action callback. Most branches only put the action's payload into extras. The web
 * view branch also reads the login token, centre id and primary colour from the view model's
 * repositories.
 */
package app.chat.navigation

import app.web.buildCustomUrl
import android.content.Context
import android.content.Intent
import chat.viewmodel.MyChatViewModel
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.ProfessionalForNewChatActivity
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.settings.ui.SettingsActivity
import androidx.core.os.bundleOf

class ChatActionHandler(
    private val context: Context,
    private val viewModel: MyChatViewModel
) : (ChatAction) -> Unit {

    /**
     * The when is exhaustive over the sealed class, so a new ChatAction subtype will not compile
     * until a branch for it is added here.
     */
    override fun invoke(action: ChatAction) {
        when (action) {
            is ChatAction.OpenQr -> context.startActivity(Intent(context, QrActivity::class.java))

            is ChatAction.OpenSettings -> context.startActivity(Intent(context, SettingsActivity::class.java))

            is ChatAction.OpenWebView -> {
                val intent = Intent(context, WebViewActivity::class.java)
                val token = viewModel.loginRepository.getToken()
                // The centre id is converted to Int before it is passed with the context and token
                // to buildCustomUrl.
                val centerId = viewModel.centersRepository.getCenterId().toInt()
                intent.putExtra("URL_CUSTOM", buildCustomUrl(centerId, context, token))
                intent.putExtra("CUSTOM_COLOR", viewModel.settingsRepository.customAppRepository.getPrimaryColorInt())
                context.startActivity(intent)
            }

            is ChatAction.OpenProfessional -> {
                val intent = Intent(context, ProfessionalForNewChatActivity::class.java)
                intent.putExtra("category", action.data)
                context.startActivity(intent)
            }

            is ChatAction.OpenConversation -> {
                val intent = Intent(context, ConversationActivity::class.java)
                // The staffcategory key is stored with an explicit null value, so the receiving
                // activity finds the key present but empty.
                intent.putExtras(bundleOf("conversation" to action.data,
                    "staffcategory" to null as String?))
                context.startActivity(intent)
            }

            is ChatAction.StartVideoCall -> {
                val intent = Intent(context, VideoCallActivity::class.java)
                // The one-to-one flag is always true here; roomId and roomToken come straight from
                // the StartVideoCall action.
                intent.putExtra("isOneToOne", true)
                intent.putExtra("roomId", action.roomId)
                intent.putExtra("roomToken", action.token)
                context.startActivity(intent)
            }
        }
    }
}
