/*
 * Hosts a one-destination navigation graph for saving a workout: the NavHost starts on the save
 * route, and that route shows SaveWorkoutScreen driven by the given view model. The back, save,
 * photo-source and permission callbacks pass through unchanged, though the screen names them
 * differently.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation3.composable
import app.ui.PhotoSourceOption
import app.workout.ui.SaveWorkoutScreen
import livedata.PermissionState
import workout.viewmodels.saveworkouts.SaveToMyWorkoutsViewModel

@Composable
internal fun saveToMyWorkoutsNavGraph(
    viewModel: SaveToMyWorkoutsViewModel,
    navController: NavHostController,
    onGoBackClick: () -> Unit,
    onClickSave: () -> Unit,
    openCameraOrGallery: (PhotoSourceOption) -> Unit,
    openAppSettings: (PermissionState) -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = SaveToMyWorkoutsRoute.route.routePattern
    ) {
        composable(
            SaveToMyWorkoutsRoute.route
        ) {
            // openAppSettings becomes the screen's permission request handler and
            // openCameraOrGallery its photo loader.
            SaveWorkoutScreen(
                saveToMyWorkoutsViewModel = viewModel,
                onBackPressed = onGoBackClick,
                onClickSaved = onClickSave,
                openRequestPermissions = openAppSettings,
                openLoadPhoto = openCameraOrGallery
            )
        }
    }
}
