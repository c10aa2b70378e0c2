/*
 * Forwards a submitted custom poll answer to the diary fragment's view model, first making the
 * fragment's custom poll card visible.
 */
package com.zalnerix.diary.ui

import android.view.View
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll

class DiaryPollListener(private val fragment: MainDiaryFragment) : OnSendCustomPollListener {

    override fun onSendCustomPoll(paramsAnswer: ParamsAnswerPoll) {
        fragment.binding.activityDiaryCustompollCv.visibility = View.VISIBLE
        fragment.viewModel.sendCustomPollAnswer(paramsAnswer)
    }
}
