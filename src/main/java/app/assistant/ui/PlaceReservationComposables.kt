/*
 * Draws the cells of a place-reservation row: each cell is a 48dp circle above a 48dp-wide
 * centered label, with 11dp side padding. PlaceReservationItem picks the circle's look by checking
 * isEnabled first, then the reservation state, then variant and profile visibility. A tap reaches
 * onClickMapPlace only when the cell is both clickable and enabled. PlaceEmptyState and StaffLabel
 * reuse the same padding and label layout for blank and staff cells.
 */
package app.assistant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

/**
 * Takes up the space of a place cell but shows nothing: an unstyled 48dp box and an empty label
 * with the usual text style.
 */
@Composable
fun PlaceEmptyState() {
    Column {
        Box(
            modifier = Modifier
                .padding(horizontal = 11.dp, vertical = 8.dp)
                .size(48.dp)
        )
        Text(
            text = "",
            modifier = Modifier
                .padding(horizontal = 11.dp)
                .padding(bottom = 8.dp)
                .width(48.dp),
            textAlign = TextAlign.Center,
            style = TextAndPhotoHelpers.medium16()
        )
    }
}

/**
 * Callers must always pass color, iconColor, onClickMapPlace, profile and variant. state may be
 * null, and a null state takes the free-place branch. variant is only compared with 1.
 */
@Composable
fun PlaceReservationItem(
    state: PlaceReservationState? = null,
    label: String? = null,
    isSelected: Boolean = false,
    isClickable: Boolean = true,
    isEnabled: Boolean = true,
    showPublicProfile: Boolean = true,
    iconRes: Int? = null,
    color: Color,
    iconColor: Color,
    onClickMapPlace: () -> Unit,
    profile: MemberPublicProfile?,
    variant: Int
) {
    // Clipping comes before background and clickable, so the 20% alpha selection tint and the
    // touch area stay inside the rounded shape. An unselected cell stays transparent.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10))
            .background(if (isSelected) color.copy(alpha = 0.2f) else Color.Transparent)
            .clickable(enabled = isClickable && isEnabled) { onClickMapPlace() }
    ) {
        // This check runs before the state checks, so a disabled cell is always a gray circle. For
        // example, a YOUR_PLACE cell with isEnabled false still draws gray.
        if (!isEnabled) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 11.dp, vertical = 8.dp)
                    .size(48.dp)
                    .clip(CircleShape)
                    .border(1.dp, colorResource(R.color.gray_4), CircleShape)
                    .background(colorResource(R.color.gray_4), CircleShape)
            ) {
                Icon(
                    painter = painterResource(iconRes ?: R.drawable.ic_other_material),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(8.dp)
                        .size(48.dp),
                    tint = colorResource(R.color.gray_7)
                )
            }
        } else if (state == PlaceReservationState.YOUR_PLACE) {
            // With variant 1, your own place is always a filled icon circle, even when
            // showPublicProfile is true. Any other variant goes on to the profile check.
            if (variant == 1) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 11.dp, vertical = 8.dp)
                        .size(48.dp)
                        .clip(CircleShape)
                        .border(1.dp, color, CircleShape)
                        .background(color, CircleShape)
                ) {
                    Icon(
                        painter = painterResource(iconRes ?: R.drawable.ic_other_material),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(8.dp)
                            .size(48.dp),
                        tint = iconColor
                    )
                }
            } else if (!showPublicProfile) {
                // Draws the same filled circle as the variant 1 case. It is reached when variant
                // is not 1 and profile display is off.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 11.dp, vertical = 8.dp)
                        .size(48.dp)
                        .clip(CircleShape)
                        .border(1.dp, color, CircleShape)
                        .background(color, CircleShape)
                ) {
                    Icon(
                        painter = painterResource(iconRes ?: R.drawable.ic_other_material),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(8.dp)
                            .size(48.dp),
                        tint = iconColor
                    )
                }
            } else {
                // Unlike the occupied branch, this does not check profile for null or
                // isPublicProfile. It hands profile to MemberProfileAvatar whenever
                // showPublicProfile is true.
                MemberProfileAvatar(profile, true, false, color)
            }
        } else if (state == PlaceReservationState.OCCUPIED_PLACE) {
            // All three conditions must hold. For example, a public profile with showPublicProfile
            // false still falls through to the gray icon.
            if (showPublicProfile && profile != null && profile.isPublicProfile) {
                MemberProfileAvatar(profile, color = color)
            } else {
                // An occupied place with no public avatar looks the same as a disabled cell. Only
                // the label logic below treats the two cases the same way.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 11.dp, vertical = 8.dp)
                        .size(48.dp)
                        .clip(CircleShape)
                        .border(1.dp, colorResource(R.color.gray_4), CircleShape)
                        .background(colorResource(R.color.gray_4), CircleShape)
                ) {
                    Icon(
                        painter = painterResource(iconRes ?: R.drawable.ic_other_material),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(8.dp)
                            .size(48.dp),
                        tint = colorResource(R.color.gray_7)
                    )
                }
            }
        } else {
            // Free place: outlined circle without fill
            Box(
                modifier = Modifier
                    .padding(horizontal = 11.dp, vertical = 8.dp)
                    .size(48.dp)
                    .clip(CircleShape)
                    .border(1.dp, color, CircleShape)
            ) {
                // The icon here is tinted with color, while the filled circles use iconColor on
                // top of color.
                Icon(
                    painter = painterResource(iconRes ?: R.drawable.ic_other_material),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(8.dp)
                        .size(48.dp),
                    tint = color
                )
            }
        }

        // A null label becomes empty text. The Text is still laid out, so the cell keeps its
        // height.
        val text = label ?: ""
        // The label is gray when the cell is disabled or occupied, and takes color otherwise. For
        // example, an enabled occupied place that shows an avatar still gets a gray label.
        val textStyle = if (isEnabled && state != PlaceReservationState.OCCUPIED_PLACE) {
            TextAndPhotoHelpers.medium16().copy(color = color)
        } else {
            TextAndPhotoHelpers.medium16().copy(color = colorResource(R.color.gray_7))
        }
        // The 48dp width matches the circle, so the label is centered under it. Longer text wraps
        // within that width.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 11.dp)
                .padding(bottom = 8.dp)
                .width(48.dp),
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

/**
 * A cell that cannot be tapped. It shows a trainer icon with a localized label and takes no
 * parameters.
 */
@Composable
fun StaffLabel() {
    Column {
        // This box is 49dp, one more than the place circles, and has no border or background.
        Box(
            modifier = Modifier
                .padding(horizontal = 11.dp, vertical = 8.dp)
                .size(49.dp)
                .clip(CircleShape)
        ) {
            // The top-only padding pushes the icon down inside its box, unlike the all-around
            // padding used in the place cells.
            Icon(
                painter = painterResource(R.drawable.ic_trainer),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 8.dp)
                    .size(48.dp),
                tint = colorResource(R.color.gray_6)
            )
        }
        // Uses the same label width, padding and base style as the place cells, colored with
        // place_color_disable.
        Text(
            text = stringResource(R.string.txt_staff_label),
            modifier = Modifier
                .padding(horizontal = 11.dp)
                .padding(bottom = 8.dp)
                .width(48.dp),
            textAlign = TextAlign.Center,
            style = TextAndPhotoHelpers.medium16().copy(color = colorResource(R.color.place_color_disable))
        )
    }
}
