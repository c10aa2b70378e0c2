/*
 * Draws a horizontal row of overlapping circular avatars for a list of booked entries, followed by
 * an optional gray badge counting the entries not shown. Each list item becomes a 32dp
 * white-ringed circle offset by its index. Each circle's content falls back from a remote photo to
 * a nickname avatar to a silhouette. The badge keeps the same spacing after the last avatar, and
 * its number is removedBookings minus the list size.
 */
package assistant2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import avatar.NicknameAvatar

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.booking.AssistantBookedResume

import images.RemoteImage

/**
 * Takes the entries to draw, a total count used only for the badge, and a flag that hides the
 * badge; an empty list draws nothing at all.
 */
@Composable
fun AssistantBookedResumes(
    modifier: Modifier = Modifier,
    assistantSummary: List<AssistantBookedResume>,
    removedBookings: Int,
    oneImage: Boolean
) {
    Box(
        modifier = modifier
    ) {
        // Avatar i starts at (i + 1) × 32 / 1.5 ≈ 21.33dp, so even the first is indented and each
        // 32dp circle covers about 10.67dp of the previous one; Box draws later children on top,
        // so later entries overlap earlier ones.
        assistantSummary.forEachIndexed { i, it ->
            Box(
                modifier = Modifier
                    .padding(start = (32 / 1.5 * (i + 1)).dp)
                    .size(32.dp)
                    .background(
                        color = Color.White,
                        shape = CircleShape
                    )
                    .border(
                        width = 1.dp,
                        shape = CircleShape,
                        color = Color.White
                    )
            ) {
                // The first non-blank source wins: a URL beats a nickname even when both are set,
                // and the silhouette appears only when both are null or blank.
                when {
                    !it.urlImage.isNullOrBlank() -> {
                        RemoteImage(
                            Modifier
                                .fillMaxSize()
                                .clip(CircleShape),
                            it.urlImage,
                            4,
                            ContentScale.Crop,
                            contentDescription = null
                        )
                    }
                    !it.nickname.isNullOrBlank() -> {
                        NicknameAvatar(
                            modifier = Modifier.fillMaxSize(),
                            text = it.nickname ?: "",
                            style = TextAndPhotoHelpers.medium16()
                        )
                    }
                    else -> {
                        // The inner clip keeps the gray fill and the bottom-aligned silhouette
                        // inside the circle, because the outer background paints a circle but does
                        // not clip its children.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(CircleShape)
                                .background(color = colorResource(id = R.color.gray_3))
                        ) {
                            Image(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter),
                                contentDescription = null,
                                painter = painterResource(id = R.drawable.ic_silhouette)
                            )
                        }
                    }
                }
            }
        }
        // Count of entries beyond the avatars shown
        val remaining = removedBookings - assistantSummary.size
        // Example: three entries with removedBookings 5 give remaining 2, so "+ 2" is drawn at 4 ×
        // 21.33 ≈ 85.33dp, right after the third avatar; with removedBookings 3 or less, remaining
        // is not positive and no badge appears.
        if (remaining > 0 &&
            assistantSummary.isNotEmpty() &&
            !oneImage
        ) {
            Box(
                modifier = Modifier
                    .padding(start = ((assistantSummary.size + 1) * (32 / 1.5)).dp)
                    .background(
                        shape = CircleShape,
                        color = colorResource(id = R.color.gray_2)
                    )
                    .border(
                        width = 1.dp,
                        color = Color.White,
                        shape = CircleShape
                    )
                    .size(32.dp)
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.Center),
                    text = "+ $remaining",
                    textAlign = TextAlign.Center,
                    style = TextAndPhotoHelpers.medium16().copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
