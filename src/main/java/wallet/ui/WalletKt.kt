/*
 * Renders a wallet view from a view-model UI state. WalletScreen collects the state flow and hands
 * each value to WalletContent. While loading, WalletContent shows only a section header; otherwise
 * it shows the credits balance, any active plans, a plans-and-credits button and a closing
 * message. The button's parameterless click travels back up to WalletScreen, which turns it into a
 * call carrying the view model's current plan id and name.
 */
package wallet.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.ButtonState
import app.ui.SectionHeader
import app.ui.TextButton
import com.Zaltalin.TgApp.R
import org.koin.androidx.compose.getViewModel
import viewmodel.WalletViewModel
import androidx.compose.ui.platform.TextAndPhotoHelpers

@Composable
fun WalletContent(
    modifier: Modifier,
    state: WalletViewModel.UiState,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit
) {
    when {
        // While isLoading is true nothing else is drawn, and backgroundColor is reused as the
        // header's border colour.
        state.isLoading -> SectionHeader(borderColor = backgroundColor)
        else -> {
            // Only the title and the credits row sit inside this Column; everything after it in
            // this branch is emitted directly into whatever layout calls WalletContent.
            Column(
                modifier = modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(id = R.string.txt_wallet_available_title),
                    modifier = Modifier.fillMaxWidth().padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = 32.dp,
                        end = dimensionResource(id = R.dimen.margin_general_medium)
                    ),
                    style = TextAndPhotoHelpers.regular16()
                )
                // The credits value from state is the row's title, under a fixed string-resource
                // label.
                WalletItem(
                    modifier = Modifier.fillMaxWidth().padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = 32.dp,
                        end = dimensionResource(id = R.dimen.margin_general_medium)
                    ),
                    title = state.credits,
                    subtitle = stringResource(id = R.string.txt_credits_label),
                )
            }
            // The header appears only when at least one plan exists; with an empty list neither
            // header nor rows are drawn, but the button and message below still are.
            if (state.plans.isNotEmpty()) {
                Text(
                    text = stringResource(id = R.string.txt_plans_active_title),
                    modifier = Modifier.fillMaxWidth().padding(
                        start = 32.dp,
                        top = 32.dp,
                        end = 32.dp
                    ),
                    style = TextAndPhotoHelpers.regular16()
                )
            }
            // One row per plan, in list order; a null subtitle is shown as empty text.
            state.plans.forEach { walletItem ->
                WalletItem(
                    modifier = Modifier.fillMaxWidth().padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = dimensionResource(id = R.dimen.margin_vertical),
                        end = dimensionResource(id = R.dimen.margin_general_medium)
                    ),
                    title = walletItem.title,
                    subtitle = walletItem.subtitle ?: "",
                    false,
                )
            }
            // The button is always enabled whatever the state, and its click is forwarded to the
            // onClick parameter with no arguments.
            TextButton(
                textButton = stringResource(id = R.string.btn_txt_plans_credits),
                state = ButtonState.ENABLED,
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.margin_general_medium),
                    top = dimensionResource(id = R.dimen.margin_vertical),
                    end = dimensionResource(id = R.dimen.margin_general_medium)
                ),
                onClick = {
                    onClick.invoke()
                },
                backgroundColor = backgroundColor,
                contentColor = contentColor,
            )
            Text(
                text = stringResource(id = R.string.txt_plans_credits_message),
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = dimensionResource(id = R.dimen.margin_general_medium),
                    vertical = 32.dp
                ),
                style = TextAndPhotoHelpers.regular16().copy(
                    textAlign = TextAlign.Center
                ),
            )
        }
    }
}

@Composable
fun WalletScreen(
    modifier: Modifier = Modifier,
    walletViewModel: WalletViewModel = getViewModel(),
    backgroundColor: Color,
    contentColor: Color,
    onClickPlansCredits: (String, String) -> Unit,
) {
    // collectAsState subscribes to uiState, so each new UiState emission recomposes this screen
    // with the latest value.
    val state = walletViewModel.uiState.collectAsState().value

    WalletContent(
        modifier = modifier,
        state = state,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    ) {
        // planId and planName are read inside the click lambda, not during composition, so the
        // callback receives the values current at the moment of the click.
        onClickPlansCredits.invoke(
            walletViewModel.planId.value,
            walletViewModel.planName.value
        )
    }
}
