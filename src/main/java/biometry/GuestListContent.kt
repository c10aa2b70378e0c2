/*
 * Fills a LazyColumn with three parts in order: a hint item, one GuestItemContent row per guest in
 * the current state, then a shared-link item.
 */
package biometry

import androidx.compose.foundation.lazy.LazyListScope
import app.biometric.UserInvitedCorporateState
import app.biometric.UserInvitedCorporateViewModel
import androidx.compose.runtime.State

internal fun LazyListScope.GuestListContent(
    guestState: State<UserInvitedCorporateState>,
    guestViewModel: UserInvitedCorporateViewModel
) {

    val guests = guestState.value.listGuests

    item { ActionHintContent() }

    // Each guest row gets a null content type, through IndexedKeyMapper with NullKeyMapper.
    items(count = guests.size,
            contentType = IndexedKeyMapper(guests, NullKeyMapper),
            itemContent = { index ->
            GuestItemContent(guests[index], guestViewModel)
            })

    item { SharedLinkContent() }
}
