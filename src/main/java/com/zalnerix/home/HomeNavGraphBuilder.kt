/*
 * Registers one destination per tab route on the home navigation graph and maps each to its
 * screen; the profile tab passes the activity on to its own nav host.
 */
package com.zalnerix.home

import androidx.navigation.NavGraphBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import app.navigation6.AppNavHost
import app.navigation3.composable
import profile.showNavHost
import home.navigation.TabRoutes

fun NavGraphBuilder.homeNavGraphBuilder(activity: HomeActivity) {
    composable(TabRoutes.diaryTab) {
        // The event is logged each time this destination's content is composed.
        FirebaseAnalytics.getInstance(activity)
            .logEvent("View_HomeScreen", null)
        AppNavHost()
    }
    composable(TabRoutes.centerTab) {
        CenterTabScreen()
    }
    composable(TabRoutes.chatTab) {
        ChatTabScreen()
    }
    composable(TabRoutes.marketplaceTab) {
        MarketplaceTabScreen()
    }
    composable(TabRoutes.profileTab) {
        showNavHost(activity = activity)
    }
}
