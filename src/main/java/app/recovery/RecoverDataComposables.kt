package app.recovery

import androidx.compose.runtime.Composable
import app.ui.AppBanner

// Bottom bar content of the recover data access screen
object RecoverDataComposables {
    /**
     * One lambda instance, held by the object and reused on each read.
     */
    val content: @Composable () -> Unit = @Composable {
        AppBanner()
    }
}
