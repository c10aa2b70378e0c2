/*
 * Opens the tutorial route and removes the initial tutorial screen beneath it, using
 * NavigateOptions.
 */
package app.rewards.navigation

import androidx.navigation.NavHostController

class NavigateToHome(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = RewardsTutorialRoutes.rewardsTutorialRoute.routePattern,
            builder = NavigateOptions
        )
    }
}
