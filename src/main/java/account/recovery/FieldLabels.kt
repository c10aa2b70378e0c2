/*
 * Holds four composable label lambdas, each a Text of a localized string with an asterisk in
 * front, styled by TextAndPhotoHelpers.regular12(). They are object values, so every caller shares
 * the same lambda instances.
 */
package account.recovery

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

object FieldLabels {
        val nameLabel: @Composable () -> Unit = {
            Text("*${stringResource(R.string.txt_name)}", style = TextAndPhotoHelpers.regular12())
        }
        val lastNameLabel: @Composable () -> Unit = {
            Text("*${stringResource(R.string.txt_last_name)}", style = TextAndPhotoHelpers.regular12())
        }
        val birthDateLabel: @Composable () -> Unit = {
            Text("*${stringResource(R.string.txt_date_of_birth)}", style = TextAndPhotoHelpers.regular12())
        }
        val phoneLabel: @Composable () -> Unit = {
            Text("*${stringResource(R.string.txt_phone_label)}", style = TextAndPhotoHelpers.regular12())
        }
    }
