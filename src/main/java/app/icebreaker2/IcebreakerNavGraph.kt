/*
 * Builds the three-step first-time setup flow: a public profile prompt, then the config screen in
 * setup mode, then a done screen. Each forward step navigates with options that pop the step it
 * leaves, so the back stack holds only the current screen.
 */
package app.icebreaker2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.PublicProfileSetupDone
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.icebreaker.config.ConfigIcebreakerScreen
import app.icebreaker.config.ConfigPublicProfilePrompt
import app.navigation3.composable as composableRoute

@Composable
fun buildIcebreakerNavGraph(
    navController: NavHostController,
    onBackPressed: () -> Unit,
): Unit = NavHost(navController, IcebreakerRoutes.initIcebreakerRoute.routePattern) {

    composableRoute(IcebreakerRoutes.initIcebreakerRoute) {
        // The prompt is popped on the way forward, so back from config does not return here.
        ConfigPublicProfilePrompt(
            onBackPressed,
            onClickConfigNow = { navController.navigate(IcebreakerRoutes.initConfigRoute.routePattern, InitIcebreakerOptions) }
        )
    }

    composableRoute(IcebreakerRoutes.initConfigRoute) {
        ConfigIcebreakerScreen(
            onBackPressed,
            isSetupFlow = true,
            onResult = { navController.navigate(IcebreakerRoutes.initSuccessConfigRoute.routePattern, InitConfigOptions) })
    }

    composableRoute(IcebreakerRoutes.initSuccessConfigRoute) {
        PublicProfileSetupDone(onBackPressed)
    }
}
