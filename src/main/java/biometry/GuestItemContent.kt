/*
 * Renders one invited guest as a lazy-list row. It passes the guest's full name and creation date
 * to RegistrationInfo with 16 dp horizontal padding, along with the date format and time zones
 * read from the view model's settings repository.
 */
package biometry

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.registration.RegistrationInfo
import com.zalnerix.common.entities.api.settings.UserInvitedCorporateData
import app.biometric.UserInvitedCorporateViewModel

@Composable
internal fun LazyItemScope.GuestItemContent(
    guests: UserInvitedCorporateData,
    guestViewModel: UserInvitedCorporateViewModel
) {

    val modifier = Modifier.padding(horizontal = 16.dp)
    // Joins first and last name with a single space, so "A" and "B" give "A B"; an empty last name
    // leaves a trailing space.
    val onGuestName = guests.name + " " + guests.lastName

    RegistrationInfo(
        modifier = modifier,
        formatDate = guestViewModel.settingsRepository.units.date,
        timeZoneData = guestViewModel.settingsRepository.timeZones,
        date = guests.creationDate,
        name = onGuestName,
        title = guests.photoUrl
    )
}
