/*
 * Turns destinations emitted during login into actions on the navigation controller. For each
 * handled destination, it uses the fragment's binding as the controller and navigates with an
 * empty Bundle. HOME also finishes the hosting activity, while the other destinations leave it
 * running. Destinations without a case fall into the else branch and do nothing.
 */
package login.acciona.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.Zaltalin.TgApp.R
import com.zalnerix.login.acciona.AccionaLoginFragment
import navigation.Destination

class AccionaLoginNavigationObserver(private val fragment: AccionaLoginFragment) : Observer<Destination> {

    // Navigation only happens when the current destination defines the action
    override fun onChanged(action: Destination) {
        when (action) {

            Destination.HOME -> {
                // The fragment's binding serves as the navigation controller. When the binding is
                // null, the navigation step is skipped.
                val binding = fragment.binding
                binding?.let { navController ->
                    if (navController.currentDestination?.getAction(R.id.action_to_homeActivity) != null)
                        navController.navigate(
                            R.id.action_to_homeActivity,
                            Bundle()
                        )
                }
                // Finish runs even when the binding is null or the action is missing, so HOME
                // closes the activity whenever the fragment is still attached.
                fragment.activity?.finish()
            }

            Destination.VERIFY_EMAIL -> {
                // Checking getAction first avoids the exception that navigate throws for an action
                // the current destination lacks. This matters, for example, when a repeated
                // emission arrives after navigation has already moved on.
                fragment.binding?.let { navController ->
                    if (navController.currentDestination?.getAction(R.id.action_to_sign_up_verify_email) != null)
                        navController.navigate(
                            R.id.action_to_sign_up_verify_email,
                            Bundle()
                        )
                }
            }

            // This case and the ones after it repeat the VERIFY_EMAIL pattern with their own
            // action ids, and none of them finishes the activity.
            Destination.CONFIG_2FA -> {
                fragment.binding?.let { navController ->
                    if (navController.currentDestination?.getAction(R.id.action_acciona_to_config_2fa_graph) != null)
                        navController.navigate(
                            R.id.action_acciona_to_config_2fa_graph,
                            Bundle()
                        )
                }
            }

            Destination.INDUCTION -> {
                fragment.binding?.let { navController ->
                    if (navController.currentDestination?.getAction(R.id.action_acciona_to_induction_graph) != null)
                        navController.navigate(
                            R.id.action_acciona_to_induction_graph,
                            Bundle()
                        )
                }
            }

            Destination.CHANGE_PASSWORD -> {
                fragment.binding?.let { navController ->
                    if (navController.currentDestination?.getAction(R.id.action_acciona_to_create_new_password_graph) != null)
                        navController.navigate(
                            R.id.action_acciona_to_create_new_password_graph,
                            Bundle()
                        )
                }
            }

            Destination.TERMS_CONDITION -> {
                fragment.binding?.let { navController ->
                    if (navController.currentDestination?.getAction(R.id.action_acciona_to_terms_conditions_graph) != null)
                        navController.navigate(
                            R.id.action_acciona_to_terms_conditions_graph,
                            Bundle()
                        )
                }
            }

            Destination.SELECTOR_ACCOUNT -> {
                fragment.binding?.let { navController ->
                    if (navController.currentDestination?.getAction(R.id.action_acciona_to_select_account_graph) != null)
                        navController.navigate(
                            R.id.action_acciona_to_select_account_graph,
                            Bundle()
                        )
                }
            }

            else -> {
                //Nothing
            }
        }
    }
}
