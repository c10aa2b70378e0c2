/*
 * Hosts the corporate login flow as a Compose navigation graph inside a classic fragment and links
 * it to a Koin-provided view model. onCreateView builds a ComposeView whose graph gets callbacks:
 * back presses go to the activity's dispatcher, sign-up success calls reset, and login success
 * runs processAccounts in the view model's coroutine scope. onViewCreated then stores the
 * fragment's own NavController and attaches three observers for navigation events, error messages
 * and pending accounts.
 */
package com.zalnerix.login.acciona

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.findNavController
import login.viewmodel.LoginViewModelImpl as CorporateLoginViewModel
import login.viewmodel.processAccounts
import login.viewmodel.reset
import kotlinx.coroutines.launch
import app.login.nav.CorporateNavGraph as CorporateLoginNavGraph
import org.koin.androidx.viewmodel.ext.android.viewModel
import login.acciona.ui.AccountValidatedObserver
import login.acciona.ui.AccionaLoginMessageObserver as LoginMessageObserver
import login.acciona.ui.AccionaLoginNavigationObserver as LoginNavigationObserver

class AccionaLoginFragment : Fragment() {

    /**
     * Resolved lazily by Koin on first access, so the Compose callbacks and onViewCreated share
     * one instance.
     */
    val viewModel by viewModel<CorporateLoginViewModel>()

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newLayout = ComposeView(inflater.context)
        newLayout.apply {
            setContent {
                // Kept across recompositions and separate from the fragment-level controller
                // stored in binding.
                val navController = rememberNavController()
                CorporateLoginNavGraph(
                    navController = navController,
                    onBackPressed = {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    },
                    onSignUpSuccess = { viewModel.reset() },
                    onLoginSuccess = { list ->
                        viewModel.viewModelScope.launch {
                            // Runs in viewModelScope, so the work outlives the composable and is
                            // cancelled only when the view model is cleared.
                            viewModel.processAccounts(list)
                        }
                    })
            }
        }
        return newLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if the view is not inside a NavHost.
        binding = view.findNavController()

        // Bound to viewLifecycleOwner, so each observer detaches when the view is destroyed and is
        // attached again for each new view.
        viewModel.navigationEvent.observe(
            viewLifecycleOwner, LoginNavigationObserver(this)
        )
        viewModel.errorMessage.observe(
            viewLifecycleOwner, LoginMessageObserver(this)
        )
        viewModel.pendingAccount.observe(
            viewLifecycleOwner, AccountValidatedObserver(this)
        )
    }


    companion object {
        const val defaultCode = 0
    }
}
