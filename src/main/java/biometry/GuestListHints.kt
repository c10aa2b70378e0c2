package biometry

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import theme.bodyTextStyle

/** The line above the invited guests: who they are. */
@Composable
internal fun ActionHintContent() = Hint(R.string.txt_guest_list_hint_acciona)

/** The line below the invited guests: the shared link brings more. */
@Composable
internal fun SharedLinkContent() = Hint(R.string.txt_shared_link_hint_acciona)

@Composable
private fun Hint(text: Int) {
    Text(
        text = stringResource(text),
        style = bodyTextStyle().copy(color = colorResource(R.color.text_light_gray)),
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    )
}
