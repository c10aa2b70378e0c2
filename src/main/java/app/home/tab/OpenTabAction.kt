/*
 * A zero-argument callback that forwards SearchAction to the given action handler.
 */
package app.home.tab

import ui.action.DashboardAction

class OpenTabAction(private val onAction: (DashboardAction) -> Unit) :
    () -> Unit {

    override fun invoke() {
        onAction.invoke(DashboardAction.SearchAction)
    }
}
