package com.zalnerix.chat.ui.fragments

import app.dialog.ResultDialog

class ConversationBackPressListener(
	private val fragment: ConversationFragment
) : ResultDialog.ActionCallback {
	override fun run() {
		// Does nothing when the fragment is no longer attached to an activity.
		fragment.activity?.onBackPressed()
	}
}
