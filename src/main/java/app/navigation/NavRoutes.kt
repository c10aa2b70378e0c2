/*
 * Holds the route used as both the start destination and the registered destination.
 */
package app.navigation

import app.navigation3.NavRoute

object NavRoutes {
    val userInvitedCorporateRoute = NavRoute(
        "userInvitedCorporateScreen"
    )
}
