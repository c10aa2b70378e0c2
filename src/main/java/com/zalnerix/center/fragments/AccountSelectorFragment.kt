/*
 * Shows the account-selection screen in Compose and turns its callbacks into app actions. Signing
 * off sends a broadcast and then moves to one of two login destinations. Choosing an account opens
 * a validation dialog, and the dialog's result goes back to the view model. The go-to-main-menu
 * result either closes the activity after a color broadcast or shows an error toast. The
 * NavController is captured in onViewCreated, after onCreateView has returned, so only callbacks
 * that run after that can use it.
 */
package com.zalnerix.center.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.composable.AppScaffold
import account.AccountFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zalnerix.center.fragments.AccountSelectorContent
import login.viewmodel.AccountSelectorViewModel

class AccountSelectorFragment : Fragment() {

    /**
     * Koin creates the view model lazily, scoped to this fragment, on first access.
     */
    private val viewModel: AccountSelectorViewModel by viewModel()
    /**
     * Reading this before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                AppScaffold {
                    AccountSelectorContent(
                        viewModel = viewModel,
                        onSignOffNavigation = {
                            requireActivity().sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF"))
                            if (getString(R.string.idTgCustom) == "3011") {
                                // The idTgCustom string resource equal to "3011" selects this
                                // login action; in every other case the second branch uses its own
                                // action with the same guard.
                                val action = ActionOnlyNavDirections(R.id.action_navigate_acciona_login)
                                // getAction returns null when the current destination has no such
                                // action, for example after an earlier tap has already navigated
                                // away. Skipping navigate then avoids the IllegalArgumentException
                                // it would throw.
                                val destination = navController.currentDestination?.getAction(action.actionId)

                                if (destination != null) {
                                    navController.navigate(action)
                                }
                            } else {
                                val action = ActionOnlyNavDirections(R.id.action_navigate_login)
                                val destination = navController.currentDestination?.getAction(action.actionId)

                                if (destination != null) {
                                    navController.navigate(action)
                                }
                            }
                        },
                        onValidatedAccessDialogLauncher = { account ->
                            AccountFragment.newInstance(account) { accountValidated ->
                                viewModel.validateAccount(accountValidated)
                            }.show(parentFragmentManager, "VALIDATE_ACCESS_DIALOG")
                        },
                        onGoToMainMenuResultHandler = { goToMainMenu ->
                            if (goToMainMenu) {
                                // The broadcast is sent while the activity is still alive. finish
                                // then closes the whole selector activity, not only this fragment.
                                requireActivity().sendBroadcast(Intent("com.Zaltalin.TgApp.CHANGE_COLOR_CUSTOM"))
                                requireActivity().finish()
                            } else {
                                // When the result is false the user stays on this screen and sees
                                // a generic error.
                                Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // findNavController walks up from the view to the enclosing NavHostFragment's controller.
        navController = view.findNavController()
    }
}
