/*
 * Hosts the wallet Compose screens in AppScaffold and holds a Koin-injected SettingsRepository
 * that WalletComposeContent reads for tutorial state.
 */
package com.zalnerix.wallet.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import app.repository.SettingsRepository
import com.zalnerix.commonfunctions.composable.AppScaffold
import org.koin.android.ext.android.inject
import ui.base.ScaledComponentActivity

internal class WalletComposeActivity : ScaledComponentActivity() {

    /**
     * Resolved lazily by Koin on first access, which happens while the content composes.
     */
    internal val walletViewModel by inject<SettingsRepository>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                WalletComposeContent(activity = this)
            }
        }
    }
}
