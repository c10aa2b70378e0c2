package app.ui.message

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.Zaltalin.TgApp.R

/** A sheet's question with a confirm button in the primary colour and a dismiss button. */
@Composable
fun TwoActionsDialog(
    primaryColor: Color,
    secondaryColor: Color,
    title: String,
    description: String,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String,
    onDismiss: () -> Unit
) {
    ConfirmDialog(
        buttonColor = primaryColor,
        buttonTextColor = colorResource(R.color.white),
        title = title,
        message = description,
        buttonText = confirmText,
        onClickButton = onConfirm,
        secondButtonText = dismissText,
        onClickSecond = onDismiss
    )
}
