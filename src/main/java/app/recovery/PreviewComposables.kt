package app.recovery

import androidx.compose.runtime.Composable
import app.ui.AppBanner

// Composable lambda showing the banner
object PreviewComposables {
    /**
     * Stored once in the object, so every read returns this lambda.
     */
    val content: @Composable () -> Unit = @Composable {
        AppBanner()
    }
}
