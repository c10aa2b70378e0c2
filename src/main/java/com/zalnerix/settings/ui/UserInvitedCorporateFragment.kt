/*
 * Hosts a Compose navigation graph inside a fragment. The composable gets a remembered
 * NavHostController and a back callback that forwards to the activity's dispatcher, and
 * setupNavHost builds the screens from both.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.navigation.setupNavHost

class UserInvitedCorporateFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // Remembered across recompositions, so the back stack is kept while this
                // composition lives.
                val navController: NavHostController = rememberNavController()
                // Keyed on the fragment, so the same lambda instance is reused across
                // recompositions. The activity is read when the lambda runs, so a detached
                // fragment does nothing.
                val onBack: () -> Unit = remember(this@UserInvitedCorporateFragment) {
                    { activity?.onBackPressedDispatcher?.onBackPressed() }
                }
                setupNavHost(navController, onBack)
            }
        }
    }
}
