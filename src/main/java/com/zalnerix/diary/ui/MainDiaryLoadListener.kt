/*
 * Result-screen action that runs ProfileAccountCoroutine again in the diary view model.
 */
package com.zalnerix.diary.ui

import androidx.lifecycle.viewModelScope
import app.dialog.ResultScreenFragment
import kotlinx.coroutines.launch
import maindiary.ProfileAccountCoroutine

class MainDiaryLoadListener(private val fragment: MainDiaryFragment) :
    ResultScreenFragment.ActionCallback {
    override fun run() {
        val viewModel = fragment.viewModel
        // Runs in viewModelScope, so it outlives the fragment view and ends with the view model.
        viewModel.viewModelScope.launch(block = ProfileAccountCoroutine(viewModel, false, null))
    }
}
