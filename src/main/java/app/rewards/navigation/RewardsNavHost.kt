package app.rewards.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import livedata.getParcelableCompat
import navigation.composable
import rewards.RedeemScreen
import rewards.ReferralScreen
import rewards.RewardsScreen

/**
 * Hosts the rewards screens. A blank route starts at the rewards home; any other value must match
 * a route pattern registered below.
 */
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
            route = RewardsRoutes.rewardsRoute
        ) {

            RewardsNavGraphContent(
                navToShowTutorial = navShowTutorial,
                navController = navController,
                closeActivity = closeActivity
            )
        }

        composable(
            route = RewardsRoutes.showRewardsRoute
        ) {
            GuardedContent(
                navController = navController,
                navHomePage = closeActivity
            )
        }

        composable(
            route = RewardsRoutes.showRewardDetailRoute
        ) {
            RewardRedeemDetail(
                navController = navController,
                navToLogin = closeActivity
            )
        }

        composable(
            route = RewardsRoutes.referralsRoute
        ) {
            ReferralContent(
                navController = navController,
                navToLogin = closeActivity
            )
        }

        // Arguments may be absent, and then the screen receives null referral data instead of
        // failing.
        composable(route = RewardsRoutes.guestPassRoute) { backStackEntry ->
            val referralData = backStackEntry.arguments?.let { args ->
                args.getParcelableCompat(
                    "referralData",
                    ReferralData::class.java
                )
            }

            ReferralScreen(
                navToHomePage = GuardedAmbassadorAction(
                    navController = navController,
                    navHomePage = closeActivity,
                ),
                referralData = referralData
            )
        }

        composable(RewardsRoutes.historyRewardsRoute) {
            RewardsScreen(
                navHomePage = {
                    if (navController.popBackStack().not()) {
                        closeActivity()
                    }
                },
            )
        }

        composable(RewardsRoutes.showRewardRequestedDetailRoute) { backStackEntry ->
            val redeemViewData = backStackEntry.arguments?.let { args ->
                args.getParcelableCompat(
                    "redeemViewData",
                    RedeemViewData::class.java
                )
            }

            RedeemScreen(
                rewardDetailViewData = redeemViewData,
                navBack = {
                    if (navController.popBackStack().not()) {
                        closeActivity()
                    }
                }
            )
        }
    }
}

/**
 * Single-destination graph. The data comes in as a parameter rather than from back stack
 * arguments, so it never depends on them being present.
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
                rewardDetailViewData = redeemViewData,
                navBack = {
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
        composable(route = RewardsTutorialRoutes.initRewardsTutorialRoute) {
            RewardsContent(
                navToLaterLogin = NavigateToHome(navController)
            )
        }

        composable(route = RewardsTutorialRoutes.rewardsTutorialRoute) {
            NotLoggedInContent(
                navController = navController,
                navHomePage = closeActivity
            )
        }
    }
}
