/*
 * Result-screen action that refreshes the conversation view model in the view model's own
 * coroutine scope, not in the dialog's.
 */
package com.zalnerix.chat.ui.fragments

import androidx.lifecycle.viewModelScope
import app.dialog.ResultScreenFragment
import kotlinx.coroutines.launch

class ConversationRefreshListener(
	private val fragment: ConversationFragment
) : ResultScreenFragment.ActionCallback {
	override fun run() {
		val viewModel = fragment.conversationViewModel
		viewModel.viewModelScope.launch {
			viewModel.refresh()
		}
	}
}
