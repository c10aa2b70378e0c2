/*
 * Lays out a full-screen white column, padded clear of the system bars, and fills it with the
 * fit-sync view binding.
 */
package com.zalnerix.profile.ui.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.Zaltalin.TgApp.R

internal class AppFitSyncContent(
    private val activity: AppFitSyncActivity
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The factory inflates the views; update runs once they exist and may run again later,
            // so the callbacks are set on whatever fragment the container holds at that time.
            AndroidViewBinding(
                factory = AppFitSyncBindingInflater::inflate,
                modifier = Modifier.fillMaxSize(),
                update = remember(activity) { AppFitSyncBindingConfigurer(activity) },
            )
        }
    }
}
