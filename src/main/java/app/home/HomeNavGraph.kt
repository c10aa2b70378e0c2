/*
 * Holds the content for three tab destinations: each lambda ignores its back-stack entry and shows
 * a nested nav host, either the app's, the chat's or the shop's.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.chat.navigation.ChatNavHost
import app.navigation2.AppNavigation
import shop.navigation.ShopNavigation

object HomeNavGraph {

    val tabOneDestination: @Composable (NavBackStackEntry) -> Unit = {
        AppNavigation.NavHost()
    }

    val tabTwoDestination: @Composable (NavBackStackEntry) -> Unit = {
        ChatNavHost()
    }

    val tabThreeDestination: @Composable (NavBackStackEntry) -> Unit = {
        ShopNavigation.ShopNavHost()
    }
}
