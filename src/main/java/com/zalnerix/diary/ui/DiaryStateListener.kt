/*
 * Result-dialog action that reloads the diary for the view model's currentState value.
 */
package com.zalnerix.diary.ui

import dialog.ResultDialog

class DiaryStateListener(private val fragment : MainDiaryFragment) : ResultDialog.ActionCallback{
    override fun run() {
        fragment.viewModel.loadDiary(fragment.viewModel.currentState)
    }

}
