/*
 * Builds a scrolling consent form from up to four lazy items: a shared data treatment heading, a
 * LOPD switch, a biometric switch and a notifications block. Each show flag decides whether its
 * item is emitted. Checked values and change callbacks come from the caller, so the panel keeps no
 * state and only reports toggles upward.
 */
package consent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.linkedtext.SwitchRow
import com.Zaltalin.TgApp.R

/**
 * color is applied to every SwitchRow; showLopd and showNotification default to true, while
 * showBiometric must be passed.
 */
@Composable
fun ConsentPanel(
    modifier: Modifier = Modifier,
    notificationChecked: Boolean,
    onNotificationCheckedChange: (Boolean) -> Unit,
    lopdChecked: Boolean,
    lopdPolicyUrl: String?,
    onLopdCheckedChange: (Boolean) -> Unit,
    showBiometric: Boolean,
    biometricChecked: Boolean,
    biometricPolicyUrl: String?,
    onBiometricCheckedChange: (Boolean) -> Unit,
    color: Color,
    showLopd: Boolean = true,
    showNotification: Boolean = true
) {
    LazyColumn(modifier = modifier) {
        // The data treatment header covers both the LOPD and the biometric rows
        if (showLopd || showBiometric) {
            // With showLopd false and showBiometric true, the heading still appears, above the
            // biometric row alone.
            item(content = ConsentComposables.dataTreatmentItem)
        }
        if (showLopd) {
            item {
                Spacer(modifier = Modifier.height(8.dp))
                // A null lopdPolicyUrl falls back to the fixed privacy policy address, and the
                // terms link is always fixed; biometricPolicyUrl below falls back to the same
                // address.
                SwitchRow(
                    title = stringResource(R.string.check_txt_accept_lopd),
                    checked = lopdChecked,
                    changeIsActive = onLopdCheckedChange,
                    color = color,
                    stringRes = R.string.txt_privacy_policy_and_conditions_terms,
                    links = mapOf(
                        "terms_conditions" to "https://company.example/aviso-legal",
                        "privacy_policy" to (lopdPolicyUrl ?: "https://company.example/politica-de-privacidad")
                    )
                )
            }
        }
        if (showBiometric) {
            item {
                // With the LOPD row hidden, the heading is followed by 8 + 16 = 24 dp before this
                // row; with it shown, heading to LOPD is 8 + 8 = 16 dp.
                Spacer(modifier = Modifier.height(16.dp))
                SwitchRow(
                    title = stringResource(R.string.txt_policy_biometry_data),
                    checked = biometricChecked,
                    changeIsActive = onBiometricCheckedChange,
                    color = color,
                    stringRes = R.string.txt_policy_biometic_conditions_msg,
                    links = mapOf(
                        "biometry_conditions" to (biometricPolicyUrl ?: "https://company.example/politica-de-privacidad")
                    )
                )
            }
        }
        if (showNotification) {
            // Heading, spacer and switch share one item, so they always appear together whatever
            // the other flags are.
            item {
                Text(
                    text = stringResource(R.string.btn_txt_notifications_notices),
                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp).padding(horizontal = 16.dp),
                    fontWeight = FontWeight.Bold,
                    style = TextAndPhotoHelpers.bold18()
                )
                Spacer(modifier = Modifier.height(8.dp))
                SwitchRow(
                    title = stringResource(R.string.check_txt_accept_push_notifications),
                    checked = notificationChecked,
                    changeIsActive = onNotificationCheckedChange,
                    color = color,
                    stringRes = R.string.msg_txt_push_notifications,
                    links = emptyMap()
                )
            }
        }
    }
}
