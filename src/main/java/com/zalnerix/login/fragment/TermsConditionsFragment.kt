/*
 * Hosts the terms and conditions step as a Compose screen. It passes showInductionScreen a
 * back-press action and an action handler, and each of them holds this fragment.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import screens.showInductionScreen

class TermsConditionsFragment : Fragment() {
    internal lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(inflater.context).apply {
            setContent {
                showInductionScreen(
                    TermsBackPressedAction(this@TermsConditionsFragment),
                    TermsConditionsActionHandler(this@TermsConditionsFragment)
                )
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController is assigned only here, after the view exists, so reading it earlier throws
        // an uninitialized lateinit error.
        navController = view.findNavController()
    }
}
