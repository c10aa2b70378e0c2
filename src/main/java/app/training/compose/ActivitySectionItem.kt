/*
 * Returns a lazy-list item lambda that shows the content of the selected tab: the ActivityTabType
 * at items[selectedIndex.value] picks either WalletBlock, wired to the edit, delete and cancel
 * callbacks, or WalletImpl. WalletImpl's two-value submit is turned into onSubmit by
 * tokenCenterInvoker.
 */
package app.training.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import viewmodel.ViewModelHolder
import wallet.WalletBlock
import wallet.WalletImpl

fun activitySectionItem(
    items: ArrayList<Pair<ActivityTabType, String>>,
    containerColor: Color,
    contentColor: Color,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onCancel: () -> Unit,
    selectedIndex: MutableState<Int>,
    onSubmit: (String, String, Int?) -> Unit,
    repository: ViewModelHolder
): @Composable LazyItemScope.() -> Unit = {
    when (
        items[
            selectedIndex.value
        ].first
    ) {
        // selectedIndex.value must be a valid index into items, so with a single item it must be
        // 0.
        ActivityTabType.ACTIVITY -> {
            WalletBlock(
                modifier = Modifier.fillMaxSize(),
                containerColor = containerColor,
                contentColor = contentColor,
                onEdit = onEdit,
                onDelete = onDelete,
                onCancel = onCancel
            )
        }

        // The center id passed to onSubmit is read when a submit happens, not when this is
        // composed.
        ActivityTabType.CENTER -> {
            WalletImpl(
                modifier = Modifier.fillMaxSize(),
                containerColor = containerColor,
                contentColor = contentColor,
                onSubmit = tokenCenterInvoker(onSubmit, repository)
            )
        }
    }
}
