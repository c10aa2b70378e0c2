package app.login.nav

import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType

object CorporateRoutes {
    val initLoginRoute = NavRoute(routePattern = "accionaInitLogin")
    val loginRoute = NavRoute(routePattern = "accionaLogin")
    val whoGoingToSignUpRoute = NavRoute(routePattern = "accionaWhoGoingToSignUp")
    val checkEmailRoute = NavRoute(routePattern = "accionaCheckEmailToSignUp")
    /**
     * Both verifyCode and signUp use an argument named dataToRegister. The nav graph reads it back
     * by that exact name, so renaming it here alone breaks retrieval.
     */
    val verifyCodeRoute = NavRoute(
        routePattern = "accionaVerifyCodeToSignUp",
        navArgs = listOf(
            NavArgument(
                name = "dataToRegister",
                type = ParcelableNavType(AccionaEmailData::class.java)
            )
        )
    )
    val signUpRoute = NavRoute(
        routePattern = "accionaSignUp",
        navArgs = listOf(
            NavArgument(
                name = "dataToRegister",
                type = ParcelableNavType(AccionaEmailData::class.java)
            )
        )
    )
    val forgottenPasswordRoute = NavRoute(routePattern = "accionaForgottenPassword")
}
