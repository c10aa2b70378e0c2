/*
 * Forwards a poll's close tap to the diary view model by poll ID.
 */
package com.zalnerix.diary.ui

import com.zalnerix.common.entities.api.polls.OnClickClose

class PollCloseListener(private val fragment: MainDiaryFragment) : OnClickClose {
    override fun onClick(idPoll: String) {
        fragment.viewModel.closePoll(idPoll)
    }
}
