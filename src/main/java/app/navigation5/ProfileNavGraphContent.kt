/*
 * Renders the profile home screen as a navigation destination and gives it one launcher object for
 * each outside screen it can open. Each recomposition builds new launcher instances from the
 * stored context, activity and view model. The back stack entry is not read.
 */
package app.navigation5

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import app.profile.progress.ProfileProgressViewModel2
import app.ui2.ProfileHomeScreen
import androidx.navigation.NavBackStackEntry

class ProfileNavGraphContent(
    private val appConfig: ProfileProgressViewModel2,
    private val activity: Activity,
    private val context: Context
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navEntry: NavBackStackEntry) {
        // The launchers are passed by position, so their order must match the parameter order of
        // ProfileHomeScreen.
        ProfileHomeScreen(
            appConfig,
            activity,
            QrLauncher(context),
            SettingsLauncher(context),
            WebViewLauncher(context, appConfig),
            HealthTestLauncher(context),
            RegisterWeightLauncher(context),
            ManualRegisterWeightLauncher(context),
            SeeWorkoutLauncher(context, appConfig),
            CalendarSessionLauncher(context),
            CalendarExerciseLauncher(context),
            BookedActivityLauncher(context),
            RegisterLogsLauncher(context),
            AppSettingsLauncher(activity),
            EditableCalendarEventLauncher(context)
        )
    }
}
