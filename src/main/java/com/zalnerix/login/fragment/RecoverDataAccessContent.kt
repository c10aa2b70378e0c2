/*
 * Shows the recover-data-access screen for its fragment and passes a RecoverDataRetryAction built
 * from that fragment as the screen's back callback.
 */
package com.zalnerix.login.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.recovery.RecoverDataAccessScreen

internal class RecoverDataAccessContent(
    private val fragment: RecoverDataAccessFragment
) {
    @Composable
    operator fun invoke() {
        RecoverDataAccessScreen(
            onBack = remember(fragment) { RecoverDataRetryAction(fragment) }
        )
    }
}
