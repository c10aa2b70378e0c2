/*
 * Wires the chat card when the diary feed binds it. A tap sends a broadcast asking for the chat
 * tab. The badge image follows the view model's hasNewMessages value. The observer and the
 * coroutine are tied to the fragment's view lifecycle, so visit must run while that view exists.
 */
package controllers

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.diary.legacy.HasNewMessagesCoroutine
import app.ui.bindings.ImageCardBinding
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import components.DiaryComponentController
import kotlinx.coroutines.launch
import viewmodels.ChatViewModel

/** The chat card: opens the chat tab; its badge shows when a conversation has new messages. */
class ChatController(
    val fragment: Fragment,
    val context: Context,
    val viewModel: ChatViewModel
) : DiaryComponentController {
    override fun type() = DiaryComponentEnum.CHAT

    override fun visit(binding: ImageCardBinding) {
        binding.card.setOnClickListener { context.sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_CHAT")) }
        viewModel.hasNewMessages.observe(fragment.viewLifecycleOwner) {
            binding.image.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Runs inside the view's lifecycle scope, so the work started here is cancelled when the
        // fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { HasNewMessagesCoroutine(viewModel) }
    }
}
