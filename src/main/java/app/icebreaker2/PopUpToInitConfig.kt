/*
 * Options for leaving the config step: pop it inclusively and never stack a second copy on top.
 */
package app.icebreaker2

import androidx.navigation.NavOptionsBuilder

val InitConfigOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(route = IcebreakerRoutes.initConfigRoute.routePattern) {
        inclusive = true
    }
    launchSingleTop = true
}
