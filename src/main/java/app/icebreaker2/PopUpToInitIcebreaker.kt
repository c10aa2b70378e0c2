/*
 * Same as the config options, but these pop the initial prompt route instead.
 */
package app.icebreaker2

import androidx.navigation.NavOptionsBuilder

val InitIcebreakerOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(route = IcebreakerRoutes.initIcebreakerRoute.routePattern) {
        inclusive = true
    }
    launchSingleTop = true
}
