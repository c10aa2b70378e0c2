/*
 * Shows the terms-and-conditions step as a Compose RegisterScreen inside a ComposeView. It passes
 * the registration data and centre info from the navigation arguments, plus a SignUpResultHandler
 * built from the ComposeView and this fragment.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.register.navigation.TermsConditionsViewModel
import app.recovery.RegisterScreen

class SignUpTermsConditionsFragment : Fragment() {

    /**
     * navArgs reads the arguments bundle lazily, on first access; here that happens inside
     * setContent.
     */
    private val viewModel by navArgs<TermsConditionsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                RegisterScreen(
                    registerData = viewModel.registerData,
                    center = viewModel.centerInfo,
                    onSuccess = SignUpResultHandler(this, this@SignUpTermsConditionsFragment)
                )
            }
        }
    }
}
