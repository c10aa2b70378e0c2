package app.rewards.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import app.repository.SettingsRepository
import app.rewards2.RewardsHomeViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import rewards.RedeemScreen
import rewards.ReferralScreen
import rewards.RewardRedeemScreen
import rewards.RewardsHomeScreen
import rewards.WelcomeContent
import rewards.rewardsTutorial

/**
 * The rewards home, the catalog, a reward's page and the referrals share one RewardsHomeViewModel,
 * kept by the activity: the catalog and a reward's page show the points and rewards the home
 * loaded.
 */
@Composable
private fun rewardsHomeViewModel(): RewardsHomeViewModel =
    koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)

/** Back to the previous screen, or out of the activity from the first one. */
class GuardedAmbassadorAction(
    private val navController: NavHostController,
    private val navHomePage: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (navController.popBackStack().not()) navHomePage()
    }
}

/** The rewards home: points, the catalog, the referrals, the points history and the tutorial. */
@Composable
fun RewardsNavGraphContent(
    navToShowTutorial: () -> Unit,
    navController: NavHostController,
    closeActivity: () -> Unit,
) {
    RewardsHomeScreen(
        viewModel = rewardsHomeViewModel(),
        onBackClick = closeActivity,
        onClickShowRewards = { navController.navigate(RewardsRoutes.showRewardsRoute.routePattern) },
        onClickReferrals = { navController.navigate(RewardsRoutes.referralsRoute.routePattern) },
        onClickHistoryRewards = { navController.navigate(RewardsRoutes.historyRewardsRoute.routePattern) },
        onClickShowTutorial = navToShowTutorial,
    )
}

/** The catalog, loaded again each time it shows; a reward opens its page. */
@Composable
fun GuardedContent(
    navController: NavHostController,
    navHomePage: () -> Unit,
) {
    val viewModel = rewardsHomeViewModel()
    LaunchedEffect(Unit) { viewModel.requestRewardsSettings() }
    RedeemScreen(
        viewModel = viewModel,
        onBackScreen = GuardedAmbassadorAction(navController, navHomePage),
        onClickReward = { _, index -> navController.navigate(RewardsRoutes.showRewardDetailRoute.fillRoute(index)) },
    )
}

/** A reward of the catalog with the member's points, to redeem it. */
@Composable
fun RewardRedeemDetail(
    navController: NavHostController,
    navToLogin: () -> Unit,
) {
    val state by rewardsHomeViewModel().stateFlow.collectAsState()
    // The reward and points as the catalog showed them when the reward was opened: the catalog
    // loads again behind this page once the member goes back.
    val opened = remember {
        val index = navController.currentBackStackEntry?.arguments?.getInt("index") ?: -1
        state.rewards.getOrNull(index) to state.points
    }
    RewardRedeemScreen(
        userPoints = opened.second,
        product = opened.first,
        onBackClick = GuardedAmbassadorAction(navController, navToLogin),
    )
}

/** The member's referrals and their ambassador link; a referral with a QR opens its guest pass. */
@Composable
fun ReferralContent(
    navController: NavHostController,
    navToLogin: () -> Unit,
) {
    val homeViewModel = rewardsHomeViewModel()
    val state by homeViewModel.stateFlow.collectAsState()
    LaunchedEffect(Unit) {
        if (state.urlAmbassador.isEmpty()) homeViewModel.requestRewardsSettings()
    }
    ReferralScreen(
        onBackClick = GuardedAmbassadorAction(navController, navToLogin),
        urlAmbassador = state.urlAmbassador,
        onNavToGuestPass = { navController.navigate(RewardsRoutes.guestPassRoute.fillRoute(it)) },
    )
}

/** The tutorial's first page, the welcome with the points the center gives. */
@Composable
fun RewardsContent(navToLaterLogin: () -> Unit) {
    val settingsRepository = koinInject<SettingsRepository>()
    WelcomeContent(
        paddingValues = PaddingValues(),
        rewardsData = settingsRepository,
        containerColor = settingsRepository.colors.primaryColor(),
        contentColor = settingsRepository.colors.textOnPrimaryColor(),
        onTutorialClick = navToLaterLogin,
    )
}

/** The tutorial's pages; closing the last one ends the tutorial. */
@Composable
fun NotLoggedInContent(
    navController: NavHostController,
    navHomePage: () -> Unit,
) {
    rewardsTutorial(closeTutorial = { navHomePage() })
}
