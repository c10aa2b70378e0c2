/*
 * Leaving verification pops that screen inclusively and keeps a single top copy of the target.
 */
package app.login.nav

import androidx.navigation.NavOptionsBuilder

object NavigateVerifyCode : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(CorporateRoutes.verifyCodeRoute.routePattern, PopUpToInclusiveVerifyCode)
        builder.launchSingleTop = true
    }
}
