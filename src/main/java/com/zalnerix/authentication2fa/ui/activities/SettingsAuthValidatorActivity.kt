/*
 * Shows the authentication validator screen, filled from the injected authState timeout, the
 * biometric flag and the member's TOTP setting. Unlike the configuration screen, it never sets an
 * activity result. Cancel goes through the back-press dispatcher, so any registered back callbacks
 * run first. Save just finishes the activity.
 */
package com.zalnerix.authentication2fa.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import authsettings.settingsAuthValidator
import ui.base.ScaledComponentActivity
import com.zalnerix.commonfunctions.composable.AppScaffold
import org.koin.android.ext.android.inject
import app.repository.SettingsRepository

class SettingsAuthValidatorActivity : ScaledComponentActivity() {

    private val viewModel: SettingsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                val navController = rememberNavController()
                // This is read each time this content composes, not once in onCreate, so it
                // reflects the settings at composition time.
                val timeout: Long = viewModel.authState.timeout()
                settingsAuthValidator(
                    navController = navController,
                    authTimeOut = timeout,
                    isEnableBiometric = viewModel.authState.isEnabled(),
                    isEnableTOTP2FA = viewModel.memberSettings().isEnabledTOTP2FA,
                    onCancelClick = {
                        onBackPressedDispatcher.onBackPressed()
                    },
                    onSaveClick = {
                        finish()
                    },
                )
            }
        }
    }

}
