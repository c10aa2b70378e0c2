package authsettings

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.repository.SettingsRepository
import org.koin.compose.koinInject

/**
 * Two-factor set-up started from the settings or from an account that must have it
 * (ConfigAuthentication2faActivity): the steps of [AuthSettingsScreen] in the center's colours.
 * [onSaveClick] gets whether the code was accepted; back from the first step is [onCancelClick].
 * The app lock's values ([isEnable], [authTimeOut], [isEnableBiometric]) come along unchanged.
 */
@Composable
fun configAuth(
    navController: NavHostController,
    isEnable: Boolean,
    authTimeOut: Long,
    isEnableBiometric: Boolean,
    onCancelClick: () -> Unit,
    onSaveClick: (Boolean) -> Unit,
    settingsRepository: SettingsRepository = koinInject(),
) {
    AuthSettingsScreen(
        navController = navController,
        primaryColor = settingsRepository.customAppRepository.getPrimaryColorValue(),
        secondaryColor = settingsRepository.customAppRepository.getButtonTextColorValue(),
        onBack = onCancelClick,
        onClose = onSaveClick,
    )
}

/**
 * The same steps for SettingsAuthValidatorActivity, whose [onSaveClick] only closes it once the
 * code was accepted; a member who already has two-factor on ([isEnableTOTP2FA]) sets up a new
 * secret.
 */
@Composable
fun settingsAuthValidator(
    navController: NavHostController,
    authTimeOut: Long,
    isEnableBiometric: Boolean,
    isEnableTOTP2FA: Boolean,
    onCancelClick: () -> Unit,
    onSaveClick: () -> Unit,
    settingsRepository: SettingsRepository = koinInject(),
) {
    AuthSettingsScreen(
        navController = navController,
        primaryColor = settingsRepository.customAppRepository.getPrimaryColorValue(),
        secondaryColor = settingsRepository.customAppRepository.getButtonTextColorValue(),
        onBack = onCancelClick,
        onClose = { if (it) onSaveClick() },
    )
}
