/*
 * Navigation options that pop the back stack up to and including the initial tutorial route.
 */
package app.rewards.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateBuilder: NavOptionsBuilder) {
        navigateBuilder.popUpTo(
            route = RewardsTutorialRoutes.initRewardsTutorialRoute.routePattern,
            popUpToBuilder = PopUpToInclusive
        )
        // Reuses the top entry if it already matches.
        navigateBuilder.launchSingleTop = true
    }
}
