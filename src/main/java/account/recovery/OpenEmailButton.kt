/*
 * Holds the content for a Row-scoped button: a Text of the btn_txt_open_to_email_inbox string in
 * the text_red color with the medium16 style. The RowScope receiver means it fits only where Row
 * content is expected.
 */
package account.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

object OpenEmailButton {
        val openEmailButtonContent: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.btn_txt_open_to_email_inbox),
                color = colorResource(R.color.text_red),
                style = TextAndPhotoHelpers.medium16()
            )
        }
    }
