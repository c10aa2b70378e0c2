/*
 * Builds the profile tab as a nav host with one destination, which gets the view model, the
 * activity and the context.
 */
package profile

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation3.composable
import app.navigation5.ProfileHomeRoutes
import app.navigation5.ProfileNavGraphContent
import app.profile.progress.ProfileProgressViewModel2
import org.koin.androidx.compose.koinViewModel

/** The profile tab: its nav host, whose home destination holds the profile launchers. */
@Composable
fun showNavHost(activity: Activity, viewModel: ProfileProgressViewModel2 = koinViewModel()) {
    val context = LocalContext.current
    // rememberNavController keeps the same controller across recompositions, and starting at the
    // home route's pattern puts home first.
    NavHost(rememberNavController(), startDestination = ProfileHomeRoutes.profileHomeRoute.routePattern) {
        // Each time the destination composes, a new ProfileNavGraphContent is built and invoked
        // with the back-stack entry.
        composable(ProfileHomeRoutes.profileHomeRoute) { ProfileNavGraphContent(viewModel, activity, context).invoke(it) }
    }
}
