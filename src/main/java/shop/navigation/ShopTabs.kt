/*
 * Holds the shop graph's single route, the marketplace home tab.
 */
package shop.navigation

import app.navigation3.NavRoute

object ShopTabs {
    val marketplaceHomeTab = NavRoute(
        route = "tabMarketplaceHome"
    )
}
