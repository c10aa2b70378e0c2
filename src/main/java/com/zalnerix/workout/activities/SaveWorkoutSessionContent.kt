/*
 * Hosts the save-to-my-workouts graph and maps its callbacks to activity actions. Going back
 * finishes the activity. Saving returns WORKOUT_SAVED true with RESULT_OK. Choosing a photo source
 * stores the action on the activity and requests the activity's permissions. When permissions were
 * revoked permanently, openAppSettings opens this app's system details page. Otherwise it requests
 * the permissions again.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.booking.workout.saveToMyWorkoutsNavGraph
import livedata.PermissionState

@Composable
internal fun SaveWorkoutSessionContent(activity: SaveWorkoutSessionActivity) {
    val viewModel = activity.viewModel
    saveToMyWorkoutsNavGraph(
        viewModel = viewModel,
        navController = rememberNavController(),
        onGoBackClick = {
            activity.finish()
        },
        onClickSave = {
            val intent = android.content.Intent()
            intent.putExtra("WORKOUT_SAVED", true)
            activity.setResult(android.app.Activity.RESULT_OK, intent)
            activity.finish()
        },
        openCameraOrGallery = { photoAction ->
            activity.photoActions = photoAction
            activity.permissionLauncher.launch(activity.permissions)
        },
        openAppSettings = { launchType ->
            if (launchType == PermissionState.SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT) {
                val intent = android.content.Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                // The package URI built from packageName makes the details settings screen show
                // this app.
                intent.data = android.net.Uri.fromParts(
                    "package",
                    activity.packageName,
                    null
                )
                activity.startActivity(intent)
            } else {
                activity.permissionLauncher.launch(activity.permissions)
            }
        }
    )
}
