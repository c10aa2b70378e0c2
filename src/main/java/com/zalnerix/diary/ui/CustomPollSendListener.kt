/*
 * Forwards a submitted custom poll answer from the poll UI to the diary fragment's view model.
 */
package com.zalnerix.diary.ui

import android.view.View
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll

class CustomPollSendListener(private val fragment: MainDiaryFragment) : OnSendCustomPollListener {
    override fun onSendCustomPoll(paramsAnswer: ParamsAnswerPoll) {
        // The image is shown before the send starts.
        fragment.binding.image.visibility = View.VISIBLE
        fragment.viewModel.sendPollAnswer(paramsAnswer)
    }
}
