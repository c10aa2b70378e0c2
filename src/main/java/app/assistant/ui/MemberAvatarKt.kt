/*
 * Draws a member's avatar in one of three forms: a circular network photo when the profile is
 * public and has a non-blank avatar URL, the public name when it is public without one, and a gray
 * silhouette otherwise. Each form uses the same padding and circle size, so all three take the
 * same space. hasBorder adds a 1 dp circle outline in each form, and the outer box gets a faint
 * borderColor tint only when hasBorder and hasRing are both true.
 */
package app.assistant.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import avatar.NicknameAvatar
import androidx.compose.ui.platform.TextAndPhotoHelpers
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile
import images.NetworkImage

/**
 * borderColor has no default but follows defaulted parameters, so callers that skip hasBorder or
 * hasRing must pass it by name. weight is the horizontal padding and height the vertical padding
 * around a circle of square dp: with the defaults the avatar is 11 + 49 + 11 = 71 dp wide and 8 +
 * 49 + 8 = 65 dp tall.
 */
@Composable
fun MemberAvatar(
    member: MemberPublicProfile?,
    hasBorder: Boolean = false,
    hasRing: Boolean = true,
    borderColor: Color,
    height: Float = 8f,
    weight: Float = 11f,
    square: Float = 49f
) {
    // RoundedCornerShape(10) rounds each corner by 10 percent of the box's shorter side, and the
    // tint is borderColor at 0.3 alpha.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10))
            .background(
                if (hasBorder && hasRing)
                    borderColor.copy(alpha = 0.3f)
                else
                    Color.Transparent
            )
    ) {
        // A null member and a null or false isPublicProfile both compare unequal to true, so they
        // go to the silhouette branch.
        if (member?.isPublicProfile == true) {
            // Here member is smart-cast to non-null. A missing avatar, a null URL, or an empty or
            // whitespace URL all go to the name branch.
            if (!member.avatar?.url.isNullOrBlank()) {
                // Padding comes before size and clip, so the padding stays outside the circle. The
                // borderColor fill shows wherever the image leaves the circle unpainted.
                Box(
                    Modifier
                        .then(
                            if (hasBorder)
                                Modifier
                                    .padding(horizontal = weight.dp, vertical = height.dp)
                                    .size(square.dp)
                                    .clip(CircleShape)
                                    .background(borderColor)
                                    .border(1.dp, borderColor, CircleShape)
                            else
                                Modifier
                                    .padding(horizontal = weight.dp, vertical = height.dp)
                                    .size(square.dp)
                                    .clip(CircleShape)
                                    .background(borderColor)
                        )
                ) {
                    // ContentScale.Crop scales the picture to cover the whole circle and cuts off
                    // the overflow.
                    NetworkImage(
                        Modifier.fillMaxSize(),
                        member.avatar?.url,
                        4,
                        ContentScale.Crop,
                        null,
                        null
                    )
                }
            } else {
                // No avatar picture: show the member's public name instead
                NicknameAvatar(
                    if (hasBorder)
                        Modifier
                            .padding(horizontal = weight.dp, vertical = height.dp)
                            .size(square.dp)
                            .border(1.dp, borderColor, CircleShape)
                    else
                        Modifier
                            .padding(horizontal = weight.dp, vertical = height.dp)
                            .size(square.dp),
                    member.publicName ?: "",
                    TextAndPhotoHelpers.bold14()
                )
            }
        } else {
            // The silhouette sits on the gray_3 fill instead of borderColor.
            Box(
                Modifier
                    .then(
                        if (hasBorder)
                            Modifier
                                .padding(horizontal = weight.dp, vertical = height.dp)
                                .size(square.dp)
                                .clip(CircleShape)
                                .background(colorResource(R.color.gray_3))
                                .border(1.dp, borderColor, CircleShape)
                        else
                            Modifier
                                .padding(horizontal = weight.dp, vertical = height.dp)
                                .size(square.dp)
                                .clip(CircleShape)
                                .background(colorResource(R.color.gray_3))
                    )
            ) {
                // A null contentDescription makes accessibility services treat the silhouette as
                // decorative.
                Image(
                    painter = painterResource(R.drawable.ic_silhouette),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
