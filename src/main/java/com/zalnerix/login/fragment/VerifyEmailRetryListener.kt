/*
 * Retry callback for the verify-email dialog: hides the loading dialog and runs checkEmail again
 * in the view model's scope, so the check is not tied to the dialog.
 */
package com.zalnerix.login.fragment

import androidx.lifecycle.viewModelScope
import app.dialog.ResultScreenFragment
import kotlinx.coroutines.launch
import login.viewmodel.checkEmail

internal class VerifyEmailRetryListener(
    private val fragment: VerifyEmailFragment
) : ResultScreenFragment.ActionCallback {
    override fun run() {
        fragment.loadingDialog?.hide()
        fragment.viewModel.apply {
            viewModelScope.launch {
                checkEmail()
            }
        }
    }
}
