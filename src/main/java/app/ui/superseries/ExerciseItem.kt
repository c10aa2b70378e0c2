/*
 * Draws one exercise row in Compose: a 40dp photo thumbnail, the name with an optional
 * specifications line, and a 20dp trailing indicator picked from the boolean flags. A tap goes to
 * onClick. Menu actions are reached by a long press or by the overflow icon. The state parameter
 * only decides the badge drawn over the photo. The flags only decide the trailing slot, which is
 * checked in a fixed order: editable first, then enabled and completed, then not multi-line.
 */
package app.ui.superseries

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import images.NetworkImage

/**
 * The opt-in is needed because combinedClickable is experimental foundation API. The caller's
 * modifier is applied to the inner Row, not to the clickable outer Column. Because of this, size
 * and padding from the caller do not widen the touch area.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun exerciseItem(
    modifier: Modifier = Modifier,
    color: Color,
    photo: Any,
    name: String,
    specifications: String,
    isEditable: Boolean = false,
    isMultiLine: Boolean = false,
    isEnabled: Boolean,
    isCompleted: Boolean,
    isSelectedState: Boolean,
    state: StateExercise,
    hideActions: Boolean = true,
    icon: Painter? = null,
    onClick: (() -> Unit)? = null,
    onClickMenuActions: () -> Unit,
) {

    // Tap and long press are both disabled when onClick is null or isEditable is true. For
    // example, with isEditable = true a long press does nothing, even when isEnabled is false.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = dimensionResource(R.dimen.workout_base_exercise_height))
            .combinedClickable(
                enabled = onClick != null && !isEditable,
                onLongClick = {
                    if (!isEnabled) {
                        // The long press opens the menu only while isEnabled is false. When
                        // isEnabled is true, the gesture is consumed and nothing happens.
                        onClickMenuActions()
                    }
                },
                onClick = { onClick?.invoke() },
            ),
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Photo, with a badge for completed or cancelled exercises
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The thumbnail is clipped to 5dp rounded corners. Its gray background shows
                // wherever the image does not paint.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(colorResource(R.color.gray_tint_icon)),
                ) {
                    // ContentScale.Crop fills the whole 40dp square, cropping the photo to fit.
                    NetworkImage(Modifier.fillMaxSize(), photo, 4, ContentScale.Crop)
                    // Only COMPLETED and CANCELED draw a badge. Any other state shows just the
                    // photo.
                    if (state == StateExercise.COMPLETED || state == StateExercise.CANCELED) {
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .clip(CircleShape)
                                .background(colorResource(R.color.white))
                                .align(Alignment.Center),
                        ) {
                            // The !! means both badge states must supply a non-null iconResource.
                            // A null value here throws during composition.
                            Image(
                                painter = painterResource(state.iconResource!!),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.Center),
                            )
                        }
                    }
                }
            }

            // weight(1f) gives the text column all the width left between the 40dp photo and the
            // 20dp trailing box, so long names are cut rather than pushing the indicator off
            // screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = 8.dp, vertical = 15.dp),
            ) {
                // With hideActions true, the name gets one line and the specifications line
                // follows. With hideActions false, the specifications are dropped and the name may
                // use two lines.
                Text(
                    text = name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (hideActions) 1 else 2,
                    style = TextAndPhotoHelpers.medium16(),
                )
                if (hideActions) {
                    Text(
                        text = specifications,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextAndPhotoHelpers.regular14(),
                    )
                }
            }

            // Trailing indicator: editing icon, selection state or menu actions
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(20.dp)
                    .clip(CircleShape),
            ) {
                // Only one branch draws. isEditable wins over every other flag. If none of the
                // three conditions holds, for example when isMultiLine is true and the row is not
                // enabled and completed, the 20dp box stays empty but still takes its width.
                if (isEditable) {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Edit,
                            contentDescription = null,
                            tint = color,
                        )
                        // The optional icon is stacked directly under the edit pencil, with no
                        // spacer.
                        if (icon != null) {
                            Image(
                                painter = icon,
                                contentDescription = null,
                            )
                        }
                    }
                } else if (isEnabled && isCompleted) {
                    // isSelectedState only matters when isEnabled and isCompleted are both true.
                    // It switches between a filled check and an empty circle.
                    if (isSelectedState) {
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The check is tinted with the row color and sits on a white circle,
                            // with 1dp of padding keeping the white edge visible.
                            Image(
                                imageVector = Icons.Filled.CheckCircle,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(1.dp)
                                    .background(colorResource(R.color.white), CircleShape),
                                colorFilter = ColorFilter.tint(color),
                            )
                            // Here the 4dp spacer is drawn even when icon is null, so the check is
                            // shifted slightly from center.
                            Spacer(Modifier.height(4.dp))
                            if (icon != null) {
                                Image(
                                    painter = icon,
                                    contentDescription = null,
                                )
                            }
                        }
                    } else {
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The unselected circle uses the fixed gray tint instead of the row
                            // color, so it reads as inactive whatever color is passed.
                            Image(
                                imageVector = Icons.Filled.RadioButtonUnchecked,
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(colorResource(R.color.gray_tint_icon)),
                            )
                            Spacer(Modifier.height(4.dp))
                            if (icon != null) {
                                Image(
                                    painter = icon,
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                } else if (!isMultiLine) {
                    // This branch is reached when the row is not editable and either isEnabled or
                    // isCompleted is false.
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Unlike the long press, this tap does not check isEnabled. With isEnabled
                        // true and isCompleted false, the icon still opens the menu.
                        Icon(
                            imageVector = Icons.Filled.MoreVert,
                            contentDescription = null,
                            modifier = Modifier.clickable { onClickMenuActions() },
                            tint = color,
                        )
                        // In this branch the 4dp spacer appears only together with the icon, so
                        // the overflow icon stays centered when no icon is given.
                        if (icon != null) {
                            Spacer(Modifier.height(4.dp))
                            Image(
                                painter = icon,
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
        }
    }

}
