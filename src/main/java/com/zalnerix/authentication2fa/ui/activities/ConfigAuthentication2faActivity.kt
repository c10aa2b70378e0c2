/*
 * Shows the two-factor configuration screen inside AppScaffold and returns the outcome to the
 * caller as the activity result. The screen starts from the timeout and enabled flag in the
 * injected authState. Both callbacks finish the activity, and the caller gets RESULT_OK only when
 * the save callback passes true. A save that passes false is reported the same way as a cancel.
 */
package com.zalnerix.authentication2fa.ui.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import authsettings.configAuth
import ui.base.ScaledComponentActivity
import com.zalnerix.commonfunctions.composable.AppScaffold
import org.koin.android.ext.android.inject
import app.repository.SettingsRepository

class ConfigAuthentication2faActivity : ScaledComponentActivity() {

    /**
     * Koin resolves this lazily on first access, and that first access happens inside the
     * composition.
     */
    private val viewModel: SettingsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                val navController = rememberNavController()
                configAuth(
                    navController = navController,
                    isEnable = true,
                    authTimeOut = viewModel.authState.timeout(),
                    isEnableBiometric = viewModel.authState.isEnabled(),
                    onCancelClick = {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    },
                    onSaveClick = {
                        setResult(if (it) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                        finish()
                    },
                )
            }
        }
    }

}
