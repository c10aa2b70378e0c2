package home.navigation

import app.navigation3.NavRoute

/**
 * Each route string must be unique so every tab resolves to its own destination.
 */
internal object TabRoutes {
    val diaryTab = NavRoute<Any>("tabDiary")
    val centerTab = NavRoute<Any>("tabCenter")
    val profileTab = NavRoute<Any>("tabProfile")
    val marketplaceTab = NavRoute<Any>("tabMarketplace")
    val chatTab = NavRoute<Any>("tabChat")
}
