/*
 * Holds the one route that both config settings hosts start on.
 */
package app.icebreaker2

import app.navigation3.NavRoute

object ConfigNavRoutes {
    val configSettingsRoute = NavRoute("ConfigSettingsIcebreakerNav")
}
