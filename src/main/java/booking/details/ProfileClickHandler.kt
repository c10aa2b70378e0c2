/*
 * Routes a tapped member profile. A member flagged as logged in but not public runs the login
 * callback, which does not receive the member. Every other member goes to profile selection.
 */
package booking.details

import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

class ProfileClickHandler(
    private val onLoginRequired: () -> Unit,
    private val onProfileSelected: (MemberPublicProfile) -> Unit
) : (MemberPublicProfile) -> Unit {
    override fun invoke(member: MemberPublicProfile) {
        if (member.isUserLogin && !member.isPublicProfile) {
            onLoginRequired()
        } else {
            onProfileSelected(member)
        }
    }
}
