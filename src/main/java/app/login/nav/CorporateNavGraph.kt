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
import app.extensions.getParcelableCompat
import app.navgraph.composable
import com.zalnerix.common.entities.api.login.Account

@Composable
fun CorporateNavGraph(
    navController: NavHostController,
    onBackPressed: () -> Unit,
    onSignUpSuccess: () -> Unit,
    onLoginSuccess: (List<Account>) -> Unit
) {
    // Every screen hands back presses to the caller's onBackPressed, and none of them pops
    // navController.
    NavHost(
        navController = navController,
        startDestination = CorporateRoutes.initLoginRoute.routePattern
    ) {
        /** Pantalla inicial con la opción de LOGIN y SIGN UP */
        composable(
            route = CorporateRoutes.initLoginRoute
        ) {
            WelcomeScreen(
                onSignUpClick = { navController.navigate(CorporateRoutes.whoGoingToSignUpRoute.routePattern) },
                onLoginClick = { navController.navigate(CorporateRoutes.loginRoute.routePattern) }
            )
        }
        /** Pantalla de inicio de sesión. */
        composable(route = CorporateRoutes.loginRoute) {
            LoginScreen(
                onBackPressed = onBackPressed,
                onSignIn = onLoginSuccess,
                onForgotPasswordClick = {
                    navController.navigate(
                        route = CorporateRoutes.forgottenPasswordRoute.routePattern
                    )
                }
            )
        }
        /** Pantalla inicial de registro, donde se elige quién se va a registrar. */
        composable(route = CorporateRoutes.whoGoingToSignUpRoute) {
            AccountChoice(
                onBackPressed = onBackPressed,
                onAthleteClick = {
                    navController.navigate(CorporateRoutes.checkEmailRoute.routePattern, NavigateWhoGoingToSignUp)
                }
            )
        }
        /** Pantalla de verificación de email, donde se ingresa el correo para verificarlo. */
        composable(route = CorporateRoutes.checkEmailRoute) {
            RegisterEmailScreen(
                onBackPressed = onBackPressed,
                onContinueClick = { email, center ->
                    val emailData = AccionaEmailData(email, center, null)
                    val route = CorporateRoutes
                        .verifyCodeRoute
                        .fillRoute(emailData)

                    navController.navigate(route, NavigateCheckEmail)
                }
            )
        }
        /** Pantalla de verificación de código, donde se ingresa el código de verificación. */
        composable(route = CorporateRoutes.verifyCodeRoute) {
            // Arguments may be absent, so dataToRegister can be null and VerificationScreen
            // receives it as nullable.
            val dataToRegister = it.arguments?.getParcelableCompat("dataToRegister", AccionaEmailData::class.java)
            VerificationScreen(
                emailData = dataToRegister,
                onBackPressed = onBackPressed,
                onCheckOtpClick = { email, center, token ->
                    val emailData = AccionaEmailData(email, center, token)
                    val route = CorporateRoutes
                        .signUpRoute
                        .fillRoute(emailData)

                    navController.navigate(route, NavigateVerifyCode)
                }
            )
        }
        /** Pantalla de registro. */
        composable(route = CorporateRoutes.signUpRoute) {
            // When the argument is missing, email, center and token each fall back to null.
            val dataToRegister = it.arguments?.getParcelableCompat("dataToRegister", AccionaEmailData::class.java)
            SignUpScreen(
                email = dataToRegister?.email,
                center = dataToRegister?.center,
                temporalHashToken = dataToRegister?.temporalHashToken,
                onBackPressed = onBackPressed,
                onSignUpClick = onSignUpSuccess
            )
        }
        /** Pantalla de recuperación de acceso a la cuenta. */
        composable(route = CorporateRoutes.forgottenPasswordRoute) {
            DataAccessRecoveryContent(
                onBackPressed = onBackPressed
            )
        }
    }
}
