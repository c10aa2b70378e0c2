/*
 * Picks the start screen by checking whether the stored user has a urlFacialRecognition, then
 * wires two screens that replace each other. ZenroNorScreen moves to the registry route through
 * onNavWithPhoto, and FacialRegistryContent moves back through onNavConfigFace. Each move pops the
 * current route inclusively, so neither screen stays beneath the other, and the shared
 * onBackPressed leaves the flow from either one. The SettingsViewModel from Koin is handed on to
 * FacialRegistryContent.
 */
package app.induction.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.zenronor.ZenroNorScreen
import app.zenronor.FacialRegistryContent
import app.facerecognition.config.SettingsViewModel
import app.navigation3.composable
import org.koin.androidx.compose.getViewModel

@Composable
fun NavHost(
    navController: NavHostController,
    onBackPressed: () -> Unit,
    viewModel: SettingsViewModel = getViewModel()
) {
    // A non-null URL starts on the registry route. The trailing elvis only catches the else
    // branch's null, giving the config route.
    val initDestination = if (viewModel.settingsRepository.user.urlFacialRecognition != null) {
        NavRoutes.zenroNorRegistryRoute.routePattern
    } else {
        null
    } ?: NavRoutes.zenroNorRoute.routePattern

    // This resolves to the androidx NavHost, because startDestination is not a parameter of this
    // function.
    NavHost(
        navController = navController,
        startDestination = initDestination
    ) {
        composable(NavRoutes.zenroNorRoute) {
            ZenroNorScreen(
                onBackPressed = onBackPressed,
                onNavWithPhoto = {
                    navController.navigate(
                        route = NavRoutes.zenroNorRegistryRoute.routePattern
                    ) {
                        // Removing the config route means back from the registry does not return
                        // to it.
                        popUpTo(NavRoutes.zenroNorRoute.routePattern) {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            )
        }
        composable(NavRoutes.zenroNorRegistryRoute) {
            FacialRegistryContent(
                onBackPressed = onBackPressed,
                onNavConfigFace = {
                    navController.navigate(
                        route = NavRoutes.zenroNorRoute.routePattern
                    ) {
                        popUpTo(NavRoutes.zenroNorRegistryRoute.routePattern) {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                },
                faceRecognitionViewModel = viewModel
            )
        }
    }
}
