/*
 * Route names for the three setup steps, in the order the setup graph visits them.
 */
package app.icebreaker2

import app.navigation3.NavRoute

object IcebreakerRoutes {
    val initIcebreakerRoute = NavRoute("InitIcebreakerNav")
    val initConfigRoute = NavRoute("InitConfigIcebreakerNav")
    val initSuccessConfigRoute = NavRoute("InitSuccessConfigIcebreaker")
}
