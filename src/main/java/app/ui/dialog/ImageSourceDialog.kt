package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

/** Where a new picture comes from, while [show]: the gallery or the camera. */
@Composable
fun ImageSourceDialog(
    title: String,
    show: Boolean,
    onDismiss: () -> Unit,
    onGallery: () -> Unit,
    onCamera: () -> Unit,
    backgroundColor: Color,
) = alerts.OptionsDialog(
    isVisible = show,
    title = title,
    message = "",
    firstOptionText = stringResource(R.string.txt_choose_from_gallery),
    secondOptionText = stringResource(R.string.txt_take_photo),
    color = backgroundColor,
    onFirstOption = onGallery,
    onSecondOption = onCamera,
    cancelText = stringResource(R.string.btn_txt_cancel),
    onCancel = onDismiss,
)
