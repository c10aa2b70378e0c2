/*
 * Hosts one destination, the service cancel screen, under the external activity route. That route
 * is also the start destination, so this host always shows that screen. The activity's args and
 * close callback reach the screen unchanged.
 */
package services.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.booking.nav.NavDetailsServicesActivityArgs
import app.booking.services.ServiceCancelScreen
import app.services.viewmodel.DetailsServiceViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * NavHost de la actividad externa de servicios, con una única pantalla.
 */
@Composable
fun buildNavHost(
    navController: NavHostController,
    args: NavDetailsServicesActivityArgs,
    onClickClose: () -> Unit,
    viewModel: DetailsServiceViewModel = koinViewModel()
) {
    NavHost(navController, startDestination = ExternalRoutes.externalActivity.routePattern) {
        // This registers the plain Compose composable by route string with no declared arguments,
        // so data reaches the screen only through args.
        composable(ExternalRoutes.externalActivity.routePattern) {
            ServiceCancelScreen(
                args = args,
                onClickClose = onClickClose
            )
        }
    }
}
