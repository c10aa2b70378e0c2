/*
 * Shows a class's booking notice in a two-button dialog whose title and accept and cancel labels
 * come from resources. The caller supplies the notice text, the two colours, and what accepting or
 * dismissing does.
 */
package sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.message.TwoActionsDialog
import com.Zaltalin.TgApp.R

/** The notice a class shows before it is booked: accept (and book) or leave. */
@Composable
fun BookingNoticeSheet(
    notice: String,
    primaryColor: Color,
    secondaryColor: Color,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    TwoActionsDialog(
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        title = stringResource(R.string.txt_booking_notice),
        description = notice,
        confirmText = stringResource(R.string.btn_txt_accept),
        onConfirm = onConfirm,
        dismissText = stringResource(R.string.btn_txt_cancel),
        onDismiss = onDismiss
    )
}
