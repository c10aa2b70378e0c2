/*
 * Result-screen action that resends the answer the view model kept as pending.
 */
package com.zalnerix.diary.ui

import app.dialog.ResultScreenFragment

class PendingPollAnswerListener(private val fragment: MainDiaryFragment) :
        ResultScreenFragment.ActionCallback {

    override fun run() {
        val currentPoll = fragment.viewModel.pendingPollAnswer
        // With no pending answer, nothing is sent.
        if (currentPoll != null) {
            fragment.viewModel.sendPollAnswer(currentPoll)
        }
    }
}
