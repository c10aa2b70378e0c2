/*
 * Result-screen action that asks the diary fragment to reload its data.
 */
package com.zalnerix.diary.ui

import app.dialog.ResultScreenFragment

class MainDiaryRefreshListener(private val fragment: MainDiaryFragment) :
    ResultScreenFragment.ActionCallback {
    override fun run() {
        fragment.reloadData()
    }
}
