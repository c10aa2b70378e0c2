/*
 * When a member is picked, logs an analytics event with no parameters and hands the member to the
 * other-assistants view model's selectAssistant.
 */
package booking.details

import android.content.Context
import booking.viewmodel.OtherAssistantsBaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

internal class OpenMemberProfileLambda(private val context: Context, private val listener: OtherAssistantsBaseViewModel) : (MemberPublicProfile) -> Unit {
    override fun invoke(member: MemberPublicProfile) {
        // The Firebase Analytics instance is fetched from the context on each call.
        FirebaseAnalytics.getInstance(context).logEvent("Evnt_show_other_public_profile", null)
        listener.selectAssistant(member)
    }
}
