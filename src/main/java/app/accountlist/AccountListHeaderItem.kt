/*
 * Renders the top of the account list. It shows a top bar with a default ToolbarConfig and a
 * two-line heading from string resources. A centred explanatory paragraph follows, but only when
 * at least one account is present.
 */
package app.accountlist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.login.Account
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import app.ui.ToolbarConfig
import app.ui.TopBar
import theme.Paragraph1Normal

@Composable
fun LazyItemScope.AccountListHeaderItem(
    accounts: List<Account>
) {
    TopBar(toolbarConfig = ToolbarConfig())
    HeaderDobleText(
        HeaderDobleTextConfig(
            stringResource(R.string.txt_to_continue),
            stringResource(R.string.txt_account_selector)
        )
    )
    // With an empty list only the bar and heading are drawn. The paragraph's 42dp side padding and
    // 32dp vertical padding then leave no gap either.
    if (accounts.isNotEmpty()) {
        Text(
            text = stringResource(R.string.txt_account_selector_msg),
            modifier = Modifier.padding(
                start = 42.dp,
                top = 32.dp,
                end = 42.dp,
                bottom = 32.dp
            ),
            style = Paragraph1Normal,
            textAlign = TextAlign.Center
        )
    }
}
