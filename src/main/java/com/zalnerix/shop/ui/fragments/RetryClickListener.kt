/*
 * Result-dialog callback that asks the product fragment's view model to retry loading, inside the
 * view model's coroutine scope.
 */
package com.zalnerix.shop.ui.fragments

import androidx.lifecycle.viewModelScope
import app.dialog.ResultScreenFragment
import kotlinx.coroutines.launch

class RetryClickListener(private val fragment: ShopProductFragment): ResultScreenFragment.ActionCallback {

    override fun run() {
        with(fragment) {
            viewModel.viewModelScope.launch {
                viewModel.loadRetry()
            }
        }
    }
}
