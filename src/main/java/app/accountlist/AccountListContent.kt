/*
 * Builds the rows of an account-picker LazyColumn, and because it implements
 * Function1<LazyListScope, Unit>, an instance can be passed directly as LazyColumn content. It
 * always emits a header item, then one of three things: a loading spacer, an empty-results
 * message, or one photo row per account followed by a bottom gap. Selection lives in a
 * caller-owned MutableState holding a center id and a token. Rows read it to mark themselves
 * selected and write it when tapped, so the new choice is highlighted on recomposition.
 */
package app.accountlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.PhotoRow
import com.zalnerix.common.entities.api.login.Account

/**
 * Clase interna para construir el contenido LazyColumn.
 */
internal class AccountListContent(
    private val showLoading: Boolean,
    private val accounts: List<Account>,
    private val backgroundColor: Color,
    private val loadingIndicatorSize: Int,
    private val selectedCenterState: MutableState<Pair<Int, String>>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item {
                AccountListHeaderItem(accounts = accounts)
            }

            // Loading takes precedence, so while showLoading is true no accounts are shown even if
            // the list is non-empty.
            if (showLoading) {
                item { SpacerItem(backgroundColor, loadingIndicatorSize.toInt()) }
            } else {
                if (accounts.isEmpty()) {
                    item(content = AccountListComposables.emptyResultsContent)
                } else {
                    items(accounts.size, contentType = { null }) { index ->
                        val account = accounts[index]
                        // A null photo falls back to a fixed placeholder image. A row counts as
                        // selected only when both token and centerId match the stored pair, so
                        // accounts sharing a token but not a center stay distinct. Tapping stores
                        // that account's pair.
                        PhotoRow.showPhotoRow(
                            photo = account.photo ?: "https://assets.example/tasks/no-photo.jpg",
                            name = account.name,
                            centerName = account.centerName,
                            isSelected = account.token == selectedCenterState.value.second &&
                                    account.centerId == selectedCenterState.value.first,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            backgroundColor = backgroundColor,
                            onClick = {
                                selectedCenterState.value = Pair(account.centerId, account.token)
                            },
                        )
                    }
                    item(content = AccountListComposables.separatorContent)
                }
            }
        }
    }
}
