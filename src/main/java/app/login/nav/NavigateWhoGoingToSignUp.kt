/*
 * Leaving the account choice pops it inclusively and keeps a single top copy of the target.
 */
package app.login.nav

import androidx.navigation.NavOptionsBuilder

object NavigateWhoGoingToSignUp : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(CorporateRoutes.whoGoingToSignUpRoute.routePattern, PopUpToInclusiveWhoGoing)
        builder.launchSingleTop = true
    }
}
