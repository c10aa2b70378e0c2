/*
 * Renders one workout of a program as a clickable card with a colored side bar, a text column with
 * title, name and a state line, and an optional state icon in the top-right corner. Tapping
 * anywhere on the card hands the same data item back through onClickEvent. The state line depends
 * on typeState: completed and canceled items show a localized message with the state date, parsed
 * using the IANA zone from timeZoneData and printed with the caller's pattern. Every other state
 * gets an empty line. Positions come from ConstraintLayout references.
 */
package app.workout

import app.view.compat.formatDate
import app.view.compat.parseDate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.workout.programs.ProgramItemState
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import app.cardui.ClickableCard
import androidx.compose.ui.platform.TextAndPhotoHelpers

/**
 * The formatDate parameter is the output date pattern, passed to the imported formatDate extension
 * of the same name.
 */
@Composable
fun ProgramItemCard(
    modifier: Modifier = Modifier,
    data: WorkoutItemInProgram,
    onClickEvent: (WorkoutItemInProgram) -> Unit,
    timeZoneData: TimeZoneData,
    formatDate: String,
){
    // The click lambda captures data, so the callback always receives the item this card was built
    // from.
    ClickableCard(
        modifier = modifier,
        onClick = { onClickEvent.invoke(data) },
        content = {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.gray))
            ) {
                // The icon reference is only attached to a composable when typeState supplies an
                // icon.
                val (
                    colorBar,
                    contendor,
                    icon
                ) = createRefs()

                // Vertical bar in the item's color, as tall as the text column
                Box(
                    modifier = Modifier
                        .constrainAs(colorBar){
                            start.linkTo(parent.start)
                            top.linkTo(contendor.top)
                            bottom.linkTo(contendor.bottom)
                            // The Box has no content of its own, so without fillToConstraints its
                            // height would collapse to zero and the bar would not show.
                            height = Dimension.fillToConstraints
                        }
                        .width(6.dp)
                        .background(data.color)
                )

                // The column sits between the bar's end and the parent's end and sets the card's
                // height through its top and bottom links.
                Column(
                    modifier = Modifier
                        .constrainAs(contendor){
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(colorBar.end)
                            end.linkTo(parent.end)
                        }
                ) {
                    Text(
                        text = data.titleText,
                        modifier = Modifier
                            .padding(start = 24.dp, top = 8.dp, end = 16.dp),
                        style = TextAndPhotoHelpers.regular14()
                    )

                    // A null name becomes an empty string, yet its padded line still takes space,
                    // and a long name is cut to one line with an ellipsis.
                    Text(
                        text = data.name.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 8.dp, end = 16.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextAndPhotoHelpers.bold18()
                    )

                    // Only COMPLETED and CANCELED produce text; any other state yields an empty
                    // string.
                    val stateInfo = run {
                        when(data.typeState){
                            ProgramItemState.COMPLETED -> {
                                stringResource(
                                    R.string.txt_validate_to_date,
                                    data.dateState?.let {
                                        // The pattern expects a literal trailing Z, so a timestamp
                                        // such as 2024-03-05T14:00:00Z parses, while one with a
                                        // numeric offset would not match it.
                                        parseDate(
                                            it,
                                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                            timeZoneData.timeZoneByIana
                                        ).formatDate(formatDate)
                                    } ?: ""
                                )
                            }
                            // This branch works the same way as COMPLETED but uses the
                            // cancellation message.
                            ProgramItemState.CANCELED -> {
                                stringResource(
                                    R.string.txt_cancel_to_date,
                                    data.dateState?.let {
                                        parseDate(
                                            it,
                                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                            timeZoneData.timeZoneByIana
                                        ).formatDate(formatDate)
                                    } ?: ""
                                )
                            }
                            else -> {
                                ""
                            }
                        }
                    }

                    // This Text is drawn even when stateInfo is empty, so its vertical padding
                    // still adds height below the name.
                    Text(
                        text = stateInfo,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 8.dp),
                        style = TextAndPhotoHelpers.regular12()
                    )
                }

                // The icon comes from the state itself and may be null, in which case nothing is
                // drawn in the corner.
                val iconRes = data.typeState.icon
                if (iconRes != null) {
                    // The tint falls back to a transparent color when the state has no color,
                    // which makes the icon invisible while it still takes up space.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .constrainAs(icon){
                                // The margins keep the 14dp icon 12dp from the top and 16dp from
                                // the end, which lines it up with the title's end padding.
                                top.linkTo(parent.top, margin = 12.dp)
                                end.linkTo(parent.end, margin = 16.dp)
                            },
                        tint = colorResource(data.typeState.color ?: android.R.color.transparent)
                    )
                }
            }
        }
    )
}
