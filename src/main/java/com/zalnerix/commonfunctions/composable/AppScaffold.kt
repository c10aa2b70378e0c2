package com.zalnerix.commonfunctions.composable

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The frame every Compose activity of the app draws its content in: the app's Material theme. */
@Composable
fun AppScaffold(content: @Composable () -> Unit) {
    MaterialTheme {
        content()
    }
}
