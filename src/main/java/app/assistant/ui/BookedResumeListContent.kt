/*
 * Renders one booking summary as a clickable white card. A narrow strip in backgroundColor runs
 * down the left edge, beside a column with the time range and an optional state label, the
 * activity name, and a bottom row of feature icons and optional booked-assistant tags.
 * ConstraintLayout ties the strip's height to the content column, so the strip grows or shrinks
 * with the text. Everything shown comes from the parameters, and the only interaction is
 * onClickItem on the whole card.
 */
package app.assistant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.cardui.ClickableCard
import app.status.InfoLabel
import assistant2.AssistantBookedResumes
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.booking.AssistantBookedResume

/**
 * The weight flag only toggles the weight icon and is not a layout weight. maxTags and
 * expandedTags are passed unchanged to AssistantBookedResumes as removedBookings and oneImage.
 */
@Composable
fun BookedResumeList(
    modifier: Modifier = Modifier,
    nameActivity: String,
    backgroundColor: Color,
    startTime: String,
    endTime: String,
    stateLabel: String,
    badge: Color? = null,
    showBadge: Boolean = true,
    premium: Boolean,
    streaming: Boolean,
    weight: Boolean,
    showTags: Boolean = true,
    assistantResume: List<AssistantBookedResume>,
    maxTags: Int,
    onClickItem: () -> Unit,
    expandedTags: Boolean
) {
    ClickableCard(
        modifier = modifier,
        onClick = onClickItem,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white))
        ) {
            val (colorBar, content) = createRefs()
            // Vertical color strip spanning the height of the content
            Box(
                modifier = Modifier
                    .constrainAs(colorBar) {
                        top.linkTo(content.top)
                        bottom.linkTo(content.bottom)
                        start.linkTo(parent.start)
                        // fillToConstraints makes the strip exactly as tall as the span between
                        // the content column's top and bottom. A fixed height would be too short
                        // or too long once the name wraps to a second line.
                        height = Dimension.fillToConstraints
                    }
                    .width(8.dp)
                    .background(backgroundColor)
            )
            Column(
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    // Linking the column between the strip's end and the parent's end keeps the
                    // text to the right of the 8dp strip.
                    start.linkTo(colorBar.end)
                }
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                ) {
                    // weight(1f) gives the time text all the width left after the spacer and
                    // badge, which pushes the label to the right end.
                    Text(
                        text = "$startTime-$endTime",
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // When showBadge is false the spacer stays, so the time text still keeps a
                    // 16dp gap at its end. badge may be null and is passed to InfoLabel as is.
                    if (showBadge) {
                        InfoLabel(
                            color = badge,
                            text = stateLabel
                        )
                    }
                }
                // Long activity names are cut to two lines with an ellipsis, which limits how tall
                // the card and its strip can get.
                Text(
                    text = nameActivity,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.body2
                )
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each icon shows only when its flag is set. The streaming and weight icons
                    // carry 8dp end padding to stay apart, while the premium icon, last in the
                    // row, has none.
                    if (streaming) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_streaming),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(16.dp)
                        )
                    }
                    if (weight) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_weight),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(16.dp)
                        )
                    }
                    if (premium) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_premium),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                    // The weighted spacer fills the free width so the tags sit at the row's right
                    // end. Its 24dp height keeps the row from collapsing when no icons or tags are
                    // shown.
                    Spacer(
                        modifier = Modifier
                            .height(24.dp)
                            .weight(1f)
                    )
                    if (showTags) {
                        AssistantBookedResumes(
                            assistantSummary = assistantResume,
                            removedBookings = maxTags,
                            oneImage = expandedTags
                        )
                    }
                }
            }
        }
    }
}
