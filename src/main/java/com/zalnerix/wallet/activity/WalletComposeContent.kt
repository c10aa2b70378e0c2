/*
 * Builds the wallet navigation graph with a remembered controller and the current Compose context.
 */
package com.zalnerix.wallet.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import walletnav.WalletNavGraph

@Composable
internal fun WalletComposeContent(activity: WalletComposeActivity) {
    val navController = rememberNavController()
    val context = LocalContext.current
    WalletNavGraph(
        navController = navController,
        context = context,
        cardsLargeTapTutorial = activity.walletViewModel.getRewardsConfig().isTutorialDone ||
            !activity.walletViewModel.getRewardsConfig().isActiveTutorial
    )
}
