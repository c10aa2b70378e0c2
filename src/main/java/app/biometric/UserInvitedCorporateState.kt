package app.biometric

import com.zalnerix.common.entities.api.settings.UserInvitedCorporateData

data class UserInvitedCorporateState(
    val loading: Boolean = false,
    val userInvitedList: List<UserInvitedCorporateData> = listOf(),
    val error: Boolean = false
) {
    /** The list under the name the guests screen reads. */
    val listGuests get() = userInvitedList
}
