/*
 * Maps each terms-and-conditions action to a navigation away from the terms fragment: to the home
 * activity, to config_2fa_graph, or to the induction form. Each navigation first checks that the
 * current destination owns the action, so a repeated or late action is dropped rather than making
 * navigate throw.
 */
package com.zalnerix.login.fragment

import androidx.navigation.ActionOnlyNavDirections
import com.Zaltalin.TgApp.R
import terms.TermsConditionsAction

internal class TermsConditionsActionHandler(
    private val fragment: TermsConditionsFragment
) : (TermsConditionsAction) -> Unit {
    override fun invoke(action: TermsConditionsAction) {
        when (action) {
            TermsConditionsAction.NavToApp -> {
                val navController = fragment.navController
                val directions = ActionOnlyNavDirections(R.id.action_termsConditionsFragment_to_homeActivity)
                if (navController.currentDestination?.getAction(directions.actionId) != null) {
                    navController.navigate(directions)
                }
                // The activity finishes even when the guard skipped navigation, so NavToApp always
                // closes the login flow.
                fragment.activity?.finish()
            }

            TermsConditionsAction.NavToTorviRenConfig -> {
                val navController = fragment.navController
                val directions = ActionOnlyNavDirections(R.id.action_termsConditionsFragment_to_config_2fa_graph)
                if (navController.currentDestination?.getAction(directions.actionId) != null) {
                    navController.navigate(directions)
                }
            }

            TermsConditionsAction.NavToInductionForm -> {
                val navController = fragment.navController
                val directions = ActionOnlyNavDirections(R.id.action_termsConditionsFragment_to_inductionForm)
                if (navController.currentDestination?.getAction(directions.actionId) != null) {
                    navController.navigate(directions)
                }
            }

            else -> {}
        }
    }
}
