/*
 * Hosts ConfigIcebreakerScreen as the only destination of the config settings route, outside the
 * setup flow, in two variants: with and without the finishSucess callback.
 */
package app.icebreaker2

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.icebreaker.config.ConfigIcebreakerScreen
import app.navigation3.composable as composableRoute

@Composable
fun ConfigSettingsNavHost(
    navController: NavHostController,
    onBackPressed: () -> Unit,
    finishSucess: (success: Boolean) -> Unit,
) = NavHost(navController, ConfigNavRoutes.configSettingsRoute.routePattern) {

    composableRoute(ConfigNavRoutes.configSettingsRoute) {
        // finishSucess is passed positionally, so it must line up with the screen's third
        // parameter.
        ConfigIcebreakerScreen(onBackPressed, isSetupFlow = false, finishSucess)
    }
}

@Composable
fun IcebreakerNavHost(
    navController: NavHostController,
    onBackPressed: () -> Unit,
) = NavHost(navController, ConfigNavRoutes.configSettingsRoute.routePattern) {

    composableRoute(ConfigNavRoutes.configSettingsRoute) {
        // Leaving out the third argument relies on the screen declaring a default for it.
        ConfigIcebreakerScreen(onBackPressed, isSetupFlow = false)
    }
}
