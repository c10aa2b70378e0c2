package app.home

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import com.zalnerix.home.HomeActivity

class NavigateToHomeAction(private val activity: HomeActivity) : (NavOptionsBuilder) -> Unit {

    // Pops back to the graph's start destination, keeping and restoring the tab state.
    override fun invoke(navigateBuilder: NavOptionsBuilder) {
        // findStartDestination follows nested graphs down to their leaf start destination.
        val startDestination = activity.navController.graph.findStartDestination().id
        navigateBuilder.popUpTo(startDestination, PopUpToSaveState)
        // Reselecting the current tab adds no second copy.
        navigateBuilder.launchSingleTop = true
        navigateBuilder.restoreState = true
    }
}
