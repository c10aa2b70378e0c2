/*
 * Result-dialog action that re-runs the diary fragment's refresh when invoked.
 */
package com.zalnerix.diary.ui

import dialog.ResultDialog

class DiaryRefreshListener(private val fragment: MainDiaryFragment) : ResultDialog.ActionCallback {
    override fun run() {
        fragment.refresh()
    }
}
