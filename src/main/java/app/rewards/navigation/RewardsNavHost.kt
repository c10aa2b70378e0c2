/*
 * Builds three Compose navigation graphs for the rewards area: the main rewards graph, a
 * single-screen redeem graph and a tutorial graph. Each graph takes a NavHostController supplied
 * by the caller and a closeActivity callback that is handed to screens for leaving the flow. The
 * back handlers written out here call closeActivity only when popBackStack reports that nothing
 * was popped. Parcelable screen data reaches the screens either through back stack entry arguments
 * or, in the redeem graph, as a direct parameter.
 */
package app.rewards.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import app.utils.getParcelableCompat
import app.navigation3.composable
import rewards.RedeemScreen
import rewards.ReferralScreen
import rewards.RewardsScreen

@Composable
fun RewardsNavGraph(
    navController: NavHostController,
    route: String = "",
    navShowTutorial: () -> Unit,
    closeActivity: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = route.ifBlank { RewardsRoutes.rewardsRoute.routePattern }
    ) {
        composable(
            navRoute = RewardsRoutes.rewardsRoute
        ) {

            RewardsNavGraphContent(
                navToShowTutorial = navShowTutorial,
                navController = navController,
                closeActivity = closeActivity
            )
        }

        composable(
            navRoute = RewardsRoutes.showRewardsRoute
        ) {
            GuardedContent(
                navController = navController,
                navHomePage = closeActivity
            )
        }

        composable(
            navRoute = RewardsRoutes.showRewardDetailRoute
        ) {
            RewardRedeemDetail(
                navController = navController,
                navToLogin = closeActivity
            )
        }

        composable(
            navRoute = RewardsRoutes.referralsRoute
        ) {
            ReferralContent(
                navController = navController,
                navToLogin = closeActivity
            )
        }

        // referralData stays null when the entry has no arguments bundle, and the screen receives
        // that null.
        composable(navRoute = RewardsRoutes.guestPassRoute) { backStackEntry ->
            val referralData = backStackEntry.arguments?.let { args ->
                args.getParcelableCompat(
                    "referralData",
                    ReferralData::class.java
                )
            }

            ReferralScreen(
                onBackClick = GuardedAmbassadorAction(
                    navController = navController,
                    navHomePage = closeActivity,
                ),
                referralData = referralData
            )
        }

        composable(RewardsRoutes.historyRewardsRoute) {
            RewardsScreen(
                onBackClick = {
                    if (navController.popBackStack().not()) {
                        closeActivity()
                    }
                },
            )
        }

        // This is the same detail screen as in RedeemNavGraph, but here its data is read from the
        // entry's arguments under the redeemViewData key and may be null.
        composable(RewardsRoutes.showRewardRequestedDetailRoute) { backStackEntry ->
            val redeemViewData = backStackEntry.arguments?.let { args ->
                args.getParcelableCompat(
                    "redeemViewData",
                    RedeemViewData::class.java
                )
            }

            RedeemScreen(
                redeemData = redeemViewData,
                onBackClick = {
                    if (navController.popBackStack().not()) {
                        // Uses the same fallback as the history screen.
                        closeActivity()
                    }
                }
            )
        }
    }
}

/**
 * Single-destination host that shows the redeem detail, with its data passed in directly rather
 * than read from arguments.
 */
@Composable
fun RedeemNavGraph(
    navController: NavHostController,
    redeemViewData: RedeemViewData,
    closeActivity: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = RewardsRoutes.showRewardRequestedDetailRoute.routePattern
    ) {
        composable(RewardsRoutes.showRewardRequestedDetailRoute) {
            RedeemScreen(
                redeemData = redeemViewData,
                onBackClick = {
                    if (navController.popBackStack()
                            .not()
                    ) {
                        closeActivity()
                    }
                }
            )
        }
    }
}

@Composable
fun TutorialNavGraph(
    navController: NavHostController,
    showInitialTutorial: Boolean = false,
    closeActivity: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = if (showInitialTutorial) {
            RewardsTutorialRoutes.initRewardsTutorialRoute.routePattern
        } else {
            RewardsTutorialRoutes.rewardsTutorialRoute.routePattern
        }
    ) {
        composable(navRoute = RewardsTutorialRoutes.initRewardsTutorialRoute) {
            // Leaving the initial tutorial goes to the tutorial route through NavigateToHome,
            // which also removes this entry from the back stack.
            RewardsContent(
                navToLaterLogin = NavigateToHome(navController)
            )
        }

        composable(navRoute = RewardsTutorialRoutes.rewardsTutorialRoute) {
            NotLoggedInContent(
                navController = navController,
                navHomePage = closeActivity
            )
        }
    }
}
