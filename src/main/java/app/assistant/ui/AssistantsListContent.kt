/*
 * Lays out one avatar per profile in a wrapping row, each inside a rounded box that can be tapped
 * and reports that profile through the callback. The avatar whose id matches the passed profile is
 * drawn with a border in the given color. Taps work only when enabled is true and the member is
 * either public or the logged-in user.
 */
package app.assistant.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.google.accompanist.flowlayout.FlowRow
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

@Composable
fun AssistantsList(
    modifier: Modifier = Modifier,
    assistantsList: List<MemberPublicProfile>,
    color: Color,
    profile: MemberPublicProfile? = null,
    enabled: Boolean = true,
    onClickMemberPublicProfile: (MemberPublicProfile) -> Unit
) {
    // FlowRow moves avatars onto a new line when the width runs out, so any number of profiles
    // fits without horizontal scrolling.
    FlowRow(modifier = modifier.fillMaxWidth()) {
        assistantsList.forEach { memberPublicProfile ->
            // Only public profiles or the logged-in user can be opened
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10))
                    .clickable(
                        enabled = enabled && (memberPublicProfile.isPublicProfile || memberPublicProfile.isUserLogin)
                    ) { onClickMemberPublicProfile(memberPublicProfile) }
            ) {
                MemberAvatar(
                    member = memberPublicProfile,
                    hasBorder = memberPublicProfile.id == profile?.id,
                    borderColor = color
                )
            }
        }
    }
}
