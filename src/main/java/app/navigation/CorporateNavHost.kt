/*
 * Builds a navigation host with a single registered destination, the invited-corporate route,
 * which is also the start destination. The host therefore opens directly on the invited guests
 * screen and passes that screen the back-press callback.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation3.composable as registerRoute
import biometry.InvitedGuestsScreen as showInvitedGuests

@Composable
fun setupNavHost(
    navController: NavHostController,
    onBackPressed: () -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = NavRoutes.userInvitedCorporateRoute.routePattern
    ) {
        registerRoute(
            navRoute = NavRoutes.userInvitedCorporateRoute
        ) {
            showInvitedGuests(
                onBackPressed = onBackPressed
            )
        }
    }
}
