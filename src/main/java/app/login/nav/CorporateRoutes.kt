/*
 * Declares each corporate login and sign-up route; only the two sign-up steps that carry data
 * declare an AccionaEmailData argument.
 */
package app.login.nav

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType

object CorporateRoutes {
    val initLoginRoute = NavRoute(route = "accionaInitLogin")
    val loginRoute = NavRoute(route = "accionaLogin")
    val whoGoingToSignUpRoute = NavRoute(route = "accionaWhoGoingToSignUp")
    val checkEmailRoute = NavRoute(route = "accionaCheckEmailToSignUp")
    /**
     * The argument name must match the key CorporateNavGraph reads with getParcelableCompat.
     */
    val verifyCodeRoute = NavRoute(
        route = "accionaVerifyCodeToSignUp",
        navArgs = listOf(
            NavArgument(
                name = "dataToRegister",
                type = ParcelableNavType(AccionaEmailData::class.java)
            )
        )
    )
    /**
     * Same argument as verifyCodeRoute, but here the payload also carries the verification token.
     */
    val signUpRoute = NavRoute(
        route = "accionaSignUp",
        navArgs = listOf(
            NavArgument(
                name = "dataToRegister",
                type = ParcelableNavType(AccionaEmailData::class.java)
            )
        )
    )
    val forgottenPasswordRoute = NavRoute(route = "accionaForgottenPassword")
}
