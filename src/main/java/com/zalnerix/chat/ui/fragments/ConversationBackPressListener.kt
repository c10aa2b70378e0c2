/*
 * Result-screen action that sends a back press to the fragment's activity, and does nothing once
 * detached.
 */
package com.zalnerix.chat.ui.fragments

import app.dialog.ResultScreenFragment

class ConversationBackPressListener(
	private val fragment: ConversationFragment
) : ResultScreenFragment.ActionCallback {
	override fun run() {
		fragment.activity?.onBackPressed()
	}
}
