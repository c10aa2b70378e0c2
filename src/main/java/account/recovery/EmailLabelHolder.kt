package account.recovery

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

/** The email field's label, shared like the labels in [FieldLabels]. */
object EmailLabelHolder {
    val content: @Composable () -> Unit = {
        Text(stringResource(R.string.txt_acciona_email), style = TextAndPhotoHelpers.regular12())
    }
}
