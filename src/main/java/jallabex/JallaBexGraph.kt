/*
 * Builds the navigation host for the QR flow: both start screens turn a chosen QrData into the
 * action-strategy route, and that destination reads the parcelable back and shows its container
 * screen. The same timeMillis and closeActivity are passed to both start screens, while closing
 * the container screen only pops back one step.
 */
package jallabex

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.utils.getParcelableCompat
import app.navigation3.composable
import app.navigation3.NavRoute
import app.qr2.QrData
import app.qr.QrContainerScreen
import app.qr.QrEmptyScreen
import app.qr.QrListScreen

@Composable
fun JallaBexGraph(
    navController: NavHostController,
    startDestination: NavRoute,
    timeMillis: Long,
    closeActivity: () -> Unit
) {
    // Only the route pattern of startDestination is used, so it has to match one of the routes
    // registered below.
    NavHost(
        navController = navController,
        startDestination = startDestination.routePattern
    ) {
        composable(JallaBexRoutes.mainQrRoute) {
            QrListScreen(
                timeMillis = timeMillis,
                navigateAction = { qrData ->
                    val route = JallaBexRoutes.qrActionStrategyRoute.fillRoute(qrData)
                    navController.navigate(route)
                },
                closeActivity = closeActivity
            )
        }
        composable(JallaBexRoutes.mainQrWithTimeOfLifeRoute) {
            QrEmptyScreen(
                timeMillis = timeMillis,
                navigateAction = { qrData ->
                    val route = JallaBexRoutes.qrActionStrategyRoute.fillRoute(qrData)
                    navController.navigate(route)
                },
                closeActivity = closeActivity
            )
        }
        composable(JallaBexRoutes.qrActionStrategyRoute) {
            // Reads the parcelable under the same "qrData" key declared in JallaBexRoutes.
            val data = it.arguments?.getParcelableCompat("qrData", QrData::class.java)
            // A missing or unreadable argument shows nothing and pops back instead of rendering
            // the container.
            if (data != null) {
                QrContainerScreen(
                    data = data,
                    closeActivity = { navController.navigateUp() }
                )
            } else {
                navController.navigateUp()
            }
        }
    }
}
