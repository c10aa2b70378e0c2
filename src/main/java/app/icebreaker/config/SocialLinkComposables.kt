/*
 * Label composables for the social link fields, kept as lambdas that each draw a Text from a
 * string resource; only the nickname label gets a trailing asterisk.
 */
package app.icebreaker.config

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

/**
 * Label composables for the social link fields.
 */
internal object SocialLinkComposables {

    val nicknameLabelContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.txt_nickname) + "*")
    }

    val instagramLabelContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.txt_instagram))
    }

    val tiktokLabelContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.txt_tiktok))
    }
}
