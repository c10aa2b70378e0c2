package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navgraph.registerRoute
import biometry.showInvitedGuests

@Composable
fun setupNavHost(
    navController: NavHostController,
    onBackPressed: () -> Unit
) {
    // The start destination is the only route registered below, so the graph opens straight on the
    // invited-guests screen and back presses go to the caller.
    NavHost(
        navController = navController,
        startDestination = NavRoutes.userInvitedCorporateRoute.routePattern
    ) {
        registerRoute(
            route = NavRoutes.userInvitedCorporateRoute
        ) {
            showInvitedGuests(
                onBackPressed = onBackPressed
            )
        }
    }
}
