/*
 * Holds a composable lambda that only draws the TrainingGymBanner.
 */
package rewards

import androidx.compose.runtime.Composable
import app.ui.TrainingGymBanner

internal object LoadingContent {
    val instance: @Composable () -> Unit = {
        TrainingGymBanner()
    }
}
