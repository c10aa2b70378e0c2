package app.ui.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.ui.components.MessageType
import app.ui.message.ConfirmDialog
import com.Zaltalin.TgApp.R

/** A sheet's message with one button; a success shows its button in the corporate colour. */
@Composable
fun MessageBottomSheet(
    type: MessageType,
    title: String,
    message: String,
    buttonText: String,
    onButtonClick: () -> Unit,
) {
    ConfirmDialog(
        buttonColor = colorResource(if (type == MessageType.SUCCESS) R.color.corporate_color else R.color.text_gray_2),
        buttonTextColor = colorResource(R.color.white),
        title = title,
        message = message,
        buttonText = buttonText,
        onClickButton = onButtonClick,
    )
}
