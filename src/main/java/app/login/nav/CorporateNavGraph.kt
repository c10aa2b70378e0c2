/*
 * Builds the corporate login and sign-up navigation graph, starting at the welcome screen. Login
 * leads on to password recovery, while sign-up runs from the account choice through email entry
 * and code verification to the final form. Each sign-up step packs its data into an
 * AccionaEmailData, fills it into the next route, and that destination reads it back from its
 * arguments under the same key. Back presses and the final login or sign-up results are passed
 * straight to the caller's callbacks.
 */
package app.login.nav

import account.recovery.AccountChoice
import account.recovery.DataAccessRecoveryContent
import account.recovery.LoginScreen
import account.recovery.RegisterEmailScreen
import account.recovery.SignUpScreen
import account.recovery.VerificationScreen
import account.recovery.WelcomeScreen
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.utils.getParcelableCompat
import app.navigation3.composable
import com.zalnerix.common.entities.api.login.Account

/**
 * navController must be the controller this NavHost is bound to, since every forward step
 * navigates through it.
 */
@Composable
fun CorporateNavGraph(
    navController: NavHostController,
    onBackPressed: () -> Unit,
    onSignUpSuccess: () -> Unit,
    onLoginSuccess: (List<Account>) -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = CorporateRoutes.initLoginRoute.routePattern
    ) {
        /** Pantalla inicial con la opción de LOGIN y SIGN UP */
        composable(
            navRoute = CorporateRoutes.initLoginRoute
        ) {
            // Sign-up starts at the account choice, while login opens the login form directly.
            WelcomeScreen(
                onClickSignUp = { navController.navigate(CorporateRoutes.whoGoingToSignUpRoute.routePattern) },
                onClickLogin = { navController.navigate(CorporateRoutes.loginRoute.routePattern) }
            )
        }
        /** Pantalla de inicio de sesión. */
        composable(navRoute = CorporateRoutes.loginRoute) {
            // A successful login hands its account list to the caller.
            LoginScreen(
                onBackPressed = onBackPressed,
                onSuccessLogin = onLoginSuccess,
                onClickForgottenPassword = {
                    navController.navigate(
                        route = CorporateRoutes.forgottenPasswordRoute.routePattern
                    )
                }
            )
        }
        /** Pantalla inicial de registro, donde se elige quién se va a registrar. */
        composable(navRoute = CorporateRoutes.whoGoingToSignUpRoute) {
            // Only an athlete click is handled here; it opens email entry, and
            // NavigateWhoGoingToSignUp pops this choice screen from the stack.
            AccountChoice(
                onBackPressed = onBackPressed,
                onAthleteClick = {
                    navController.navigate(CorporateRoutes.checkEmailRoute.routePattern, NavigateWhoGoingToSignUp)
                }
            )
        }
        /** Pantalla de verificación de email, donde se ingresa el correo para verificarlo. */
        composable(navRoute = CorporateRoutes.checkEmailRoute) {
            // The token is null at this step because it is only known after the code is verified;
            // NavigateCheckEmail removes this screen so it is not left beneath verification.
            RegisterEmailScreen(
                onBackPressed = onBackPressed,
                onClickConfirm = { email, center ->
                    val emailData = AccionaEmailData(email, center, null)
                    val route = CorporateRoutes
                        .verifyCodeRoute
                        .fillRoute(emailData)

                    navController.navigate(route, NavigateCheckEmail)
                }
            )
        }
        /** Pantalla de verificación de código, donde se ingresa el código de verificación. */
        composable(navRoute = CorporateRoutes.verifyCodeRoute) {
            // The key must match the argument name declared on verifyCodeRoute; if the arguments
            // bundle is absent the result is null.
            val dataToRegister = it.arguments?.getParcelableCompat("dataToRegister", AccionaEmailData::class.java)
            // The new payload keeps the email and center and adds the token from verification, and
            // NavigateVerifyCode drops this screen from the stack.
            VerificationScreen(
                email = dataToRegister,
                onBackPressed = onBackPressed,
                onNavigateSignUp = { email, center, token ->
                    val emailData = AccionaEmailData(email, center, token)
                    val route = CorporateRoutes
                        .signUpRoute
                        .fillRoute(emailData)

                    navController.navigate(route, NavigateVerifyCode)
                }
            )
        }
        /** Pantalla de registro. */
        composable(navRoute = CorporateRoutes.signUpRoute) {
            // Same key as on signUpRoute; a missing bundle leaves every field below null.
            val dataToRegister = it.arguments?.getParcelableCompat("dataToRegister", AccionaEmailData::class.java)
            SignUpScreen(
                identifier = dataToRegister?.email,
                center = dataToRegister?.center,
                hash = dataToRegister?.temporalHashToken,
                onBackPressed = onBackPressed,
                onSuccessSignUp = onSignUpSuccess
            )
        }
        /** Pantalla de recuperación de acceso a la cuenta. */
        composable(navRoute = CorporateRoutes.forgottenPasswordRoute) {
            // Recovery only offers a way back, with no forward navigation.
            DataAccessRecoveryContent(
                onBackPressed = onBackPressed
            )
        }
    }
}
