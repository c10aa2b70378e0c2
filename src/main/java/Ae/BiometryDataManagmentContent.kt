package Ae

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import biometry.ShowBiometryScreen

/**
 * The content of BiometryDataManagmentActivity, as the composable lambda it hands to setContent:
 * the biometric-data consent screen, whose back button closes the activity. variant is the
 * lambda's case (1, the only one).
 */
class BiometryDataManagmentContent(private val activity: ComponentActivity, private val variant: Int) {
    val content: @Composable () -> Unit = {
        ShowBiometryScreen(onBackPressed = { activity.finish() })
    }
}
