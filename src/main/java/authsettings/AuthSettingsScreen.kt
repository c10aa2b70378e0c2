package authsettings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.twofactor.AuthCodeScreen
import app.twofactor.TorvirenRoute
import app.twofactor.twoFactorScreen

/**
 * Setting up two-factor authentication, in three steps on [navController]: what it is, the QR
 * code and secret to add to an authenticator app, and the code it shows. [onClose] gets whether
 * the code was accepted; [onBack] leaves from the first step.
 */
@Composable
fun AuthSettingsScreen(
    navController: NavHostController,
    primaryColor: Color,
    secondaryColor: Color,
    onBack: () -> Unit,
    onClose: (Boolean) -> Unit,
) {
    NavHost(navController = navController, startDestination = INTRO) {
        composable(INTRO) {
            twoFactorScreen(
                color = primaryColor,
                otherColor = secondaryColor,
                onBackPressed = onBack,
                onNavToInstrucctions = { navController.navigate(INSTRUCTIONS) },
                showCheck = true,
            )
        }
        composable(INSTRUCTIONS) {
            TorvirenRoute(
                contentColor = primaryColor,
                accentColor = secondaryColor,
                onBack = { navController.popBackStack() },
                onNavToCodeForm = { navController.navigate(CODE) },
            )
        }
        composable(CODE) {
            AuthCodeScreen(
                contentColor = primaryColor,
                containerColor = secondaryColor,
                onBack = { navController.popBackStack() },
                onFinished = onClose,
            )
        }
    }
}

private const val INTRO = "auth_intro"
private const val INSTRUCTIONS = "auth_instructions"
private const val CODE = "auth_code"
