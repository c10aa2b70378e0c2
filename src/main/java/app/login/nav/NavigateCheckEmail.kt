/*
 * Leaving email entry pops that screen inclusively and keeps a single top copy of the target.
 */
package app.login.nav

import androidx.navigation.NavOptionsBuilder

object NavigateCheckEmail : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(CorporateRoutes.checkEmailRoute.routePattern, PopUpToInclusiveCheckEmail)
        builder.launchSingleTop = true
    }
}
