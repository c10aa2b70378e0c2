/*
 * Shows one conversation, whose ConversationViewModel is keyed by the conversation id in the
 * activity's arguments. onViewCreated wires the toolbar and the bottom bar, shows the loading
 * frame, observes the conversation and starts refresh(). Each result from the view model hides the
 * loader and then either installs a new message adapter or opens a retry dialog. Sending a
 * message, loading a page and receiving a token all end in refresh(), whose result reaches the
 * same observer. The fragment serves as the listener for the adapter, the toolbar and the bottom
 * bar.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ChatConversationBinding
import app.chat.args.ConversationActivityArgs
import app.dialog.ResultScreenFragment
import chat.viewmodel.ConversationViewModel
import chat.viewmodel.EditFormKt
import com.Zaltalin.TgApp.R
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent
import com.zalnerix.chat.ui.components.ToolbarConversationComponent
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import data.Result
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.ConversationMessagesAdapter

/**
 * A conversation (ConversationActivity's start destination): its messages, newest last, older
 * pages as the member scrolls up, and the bar to write and send a message.
 */
class ConversationFragment : Fragment(), ConversationMessagesAdapter.PageLoadListener,
    BottomBarSendMessageComponent.ConversationListener, ToolbarConversationComponent.ToolbarListener {

    lateinit var binding: ChatConversationBinding
    /**
     * Lazy, so the arguments are read only on first use, once the fragment is attached; they are
     * the extras the activity passed to setGraph.
     */
    private val args by lazy { ConversationActivityArgs.fromBundle(requireArguments()) }
    /**
     * parametersOf hands the conversation id to the view model's Koin definition.
     */
    val conversationViewModel: ConversationViewModel by viewModel { parametersOf(args.conversation.id) }
    val roomViewModel: EditFormKt by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversation, container, false)
        binding.setCustomColor(conversationViewModel.settingsRepository.customAppRepository.getPrimaryColorInt())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.listener = this
        binding.toolbar.setNameConversation(args.conversation.name)
        binding.toolbar.setTypeProfessional(args.staffcategory.orEmpty())
        binding.toolbar.setIsOnlineStatus(null)
        binding.bottomBar.listener = this
        // With stackFromEnd the list fills from the bottom, so the newest message, which is last,
        // sits above the send bar.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        conversationViewModel.conversation.observe(viewLifecycleOwner) { result ->
            binding.loadingFrame.visibility = View.GONE
            // Every emission builds a fresh adapter from result.value instead of updating the old
            // one. The Pair carries the member's id as a string and null.
            when (result) {
                is Result.Success -> binding.recyclerView.adapter = ConversationMessagesAdapter(
                    result.value,
                    this,
                    Pair(conversationViewModel.loginRepository.getUserId().toString(), null),
                    conversationViewModel.settingsRepository.getTimeZone(),
                    conversationViewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
                )
                is Result.Failure -> showErrorDialog()
            }
        }
        // The loader stays visible until the observer receives the first result, whether success
        // or failure.
        binding.loadingFrame.visibility = View.VISIBLE
        conversationViewModel.viewModelScope.launch { conversationViewModel.refresh() }
    }

    /**
     * The launch is tied to the view's lifecycle, so it is cancelled if the view is destroyed.
     * Only a successful page passes its token on.
     */
    override fun loadPage(page: Int, token: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = conversationViewModel.loadPage(page, token)
            if (result is Result.Success) onTokenReceived(result.value.token)
        }
    }

    override fun onTokenReceived(token: String) {
        // The newest page is read again; its token marks where the older pages start.
        conversationViewModel.viewModelScope.launch { conversationViewModel.refresh() }
    }

    override fun openMedia(mediaId: String) {
        Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
    }

    override fun onSendClick() {
        val text = binding.bottomBar.textMessage
        // Text made only of spaces, such as "   ", is never sent.
        if (text.isBlank()) return
        viewLifecycleOwner.lifecycleScope.launch {
            // On success the input is cleared and the list refreshed; on failure a toast appears
            // and the typed text stays in place, so it can be sent again.
            when (conversationViewModel.sendMessage(text)) {
                is Result.Success -> onMessageSent(text)
                is Result.Failure -> Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onMessageSent(textMessage: String) {
        binding.bottomBar.resetInput()
        conversationViewModel.viewModelScope.launch { conversationViewModel.refresh() }
    }

    override fun onMicClick() {
    }

    override fun onBackClick() {
        activity?.onBackPressed()
    }

    private fun showErrorDialog() {
        // Both the dialog's close action and its retry button are built with this fragment.
        val resultData = ResultData(
            title = getString(R.string.txt_ops),
            subtitle = getString(R.string.txt_something_didnt_go_well),
            text1 = getString(R.string.txt_msg_modal_error_try_again),
            textButton1 = getString(R.string.btn_txt_try_again),
            type = TypeResultScreen.DOUBLE_TEXT,
            level = LevelResultScreen.ERROR,
            closeAction = ConversationBackPressListener(this),
            listener1 = ConversationRefreshListener(this)
        )
        // Every Failure emission opens another of these dialogs.
        ResultScreenFragment().apply { this.resultData = resultData }.show(parentFragmentManager, "TRY_AGAIN_DIALOG")
    }
}
