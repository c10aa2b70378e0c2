package com.zalnerix.home

import androidx.navigation.NavGraphBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import app.navigation6.AppNavHost
import navhelpers.composableRoute
import profile.showNavHost
import home.navigation.TabRoutes

fun NavGraphBuilder.homeNavGraphBuilder(activity: HomeActivity) {
    // This runs inside the destination's content, so the event is logged on each composition of
    // the diary tab.
    composableRoute(TabRoutes.diaryTab) {
        FirebaseAnalytics.getInstance(activity)
            .logEvent("View_HomeScreen", null)
        AppNavHost()
    }
    composableRoute(TabRoutes.centerTab) {
        CenterTabScreen()
    }
    composableRoute(TabRoutes.chatTab) {
        ChatTabScreen()
    }
    composableRoute(TabRoutes.marketplaceTab) {
        MarketplaceTabScreen()
    }
    composableRoute(TabRoutes.profileTab) {
        // The profile tab hosts its own nested navigation, bound to this activity.
        showNavHost(activity = activity)
    }
}
