/*
 * Holds one fixed route per home tab, each with its own route string and visible only inside this
 * module.
 */
package home.navigation

import app.navigation3.NavRoute

internal object TabRoutes {
    val diaryTab = NavRoute("tabDiary")
    val centerTab = NavRoute("tabCenter")
    val profileTab = NavRoute("tabProfile")
    val marketplaceTab = NavRoute("tabMarketplace")
    val chatTab = NavRoute("tabChat")
}
