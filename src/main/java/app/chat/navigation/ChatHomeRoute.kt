/*
 * Holds the route of the chat home tab.
 */
package app.chat.navigation

import app.navigation3.NavRoute

object ChatHomeRoute {
    val homeTab = NavRoute("tabChatHome")
}
