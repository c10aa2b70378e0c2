/*
 * Draws the contact at a given lazy-list index as a padded IconLabelItem, and a click sends that
 * contact back to the caller's handler.
 */
package app.center.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.Zaltalin.TgApp.R
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.accountlist.IconLabelItem
import com.zalnerix.common.entities.api.CenterContactData

internal class ContactListItems(
    private val contacts: List<CenterContactData>,
    private val onContactClick: (CenterContactData) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below contacts.size, or the list lookup throws, so the item count
        // given to the lazy list has to match this list.
        contacts[index].run {
            // The icon and the label both come from typeContact when it is set. Otherwise the icon
            // is the external-link drawable and the label is the contact's name, or "" when the
            // name is null.
            IconLabelItem(
                modifier = Modifier.padding(horizontal = 32.dp),
                icon = ImageVector.vectorResource(id = typeContact?.resourceImage ?: R.drawable.ic_external_link),
                text = typeContact?.resourceString
                    ?.let { stringResource(id = it) }
                    ?: run { name.orEmpty() },
                onClick = ContactClickAction(onContactClick, this)
            )
        }
    }
}
