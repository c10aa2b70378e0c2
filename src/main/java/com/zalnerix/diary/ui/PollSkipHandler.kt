/*
 * Forwards a skip tap to the diary view model by poll ID, after showing the fragment's image view.
 */
package com.zalnerix.diary.ui

import android.view.View
import com.zalnerix.common.entities.api.polls.OnSkipPollListener

class PollSkipHandler(private val fragment: MainDiaryFragment) : OnSkipPollListener {

    override fun onClickSkipPoll(idPoll: String) {
        fragment.binding.image.visibility = View.VISIBLE
        fragment.viewModel.skipPoll(idPoll)
    }
}
