/*
 * Renders one clickable card from a ConfigItemCard model: an optional 140dp photo, a title with
 * optional subtitle beside an optional count, an action and percentage row, and an optional
 * progress bar. Null text fields drop or blank their pieces, and the two booleans gate the photo
 * and the bar. The photo lives in remembered state so the image callback can swap it for the
 * secondary photo. selectTextStyle sizes the title from the same count that the count box sizes
 * itself by.
 */
package app.ui

import androidx.compose.ui.platform.TextAndPhotoHelpers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cardui.ClickableCard
import images.NetworkImage
import com.Zaltalin.TgApp.R

/**
 * With the defaults, the card shows only text rows: photo has a value but isEnablePhoto is false,
 * infoPercentage is empty rather than null, and percent is 0f. photo is Any? and is handed to
 * NetworkImage unchanged.
 */
data class ConfigItemCard(
    val photo: Any?="https://images.example/tasks/no-photo.jpg",
    val photoSecundary: String?=null,
    val title: String?=null,
    val subtitle:String?=null,
    val infoAction:String?=null,
    val infoCount:String?=null,
    val infoPercentage:String?="",
    val isEnablePercentage:Boolean=false,
    val isEnablePhoto:Boolean=false,
    val percent:Float=0f
)

/**
 * color is shared by the infoAction text and the progress bar, and onClickCard goes straight to
 * ClickableCard, so the whole card is one click target.
 */
@Composable
fun ConfigItemCard(
    configItemCard: ConfigItemCard,
    modifier: Modifier = Modifier,
    color: Color,
    onClickCard: () -> Unit

){
    // Starts as configItemCard.image and can later switch to defaultImage. It is keyed on photo and
    // photoSecundary, so it starts again from configItemCard.image when either of them changes.
    val imageState = remember(configItemCard.photo, configItemCard.photoSecundary) { mutableStateOf(configItemCard.photo) }

    ClickableCard(
        modifier = modifier,
        onClick = onClickCard,
        elevation = 5f
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // When isEnablePhoto is false the photo box is skipped, so the text section sits at
            // the top of the card.
            if (configItemCard.isEnablePhoto) {
                Box(
                    modifier = Modifier
                        .height(140.dp)
                        .fillMaxWidth()
                ) {
                    // The lambda after ContentScale.Crop replaces the shown model with
                    // photoSecundary, which may be null; the swap holds until photo or
                    // photoSecundary changes, since those key imageState.
                    NetworkImage(
                        Modifier.fillMaxSize(),
                        imageState.value,
                        5,
                        ContentScale.Crop,
                        { imageState.value = configItemCard.photoSecundary },
                        null
                    )
                }
            }
            // Caps the text section at 130dp, so with the photo the content is at most 140 + 130 =
            // 270dp tall.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 0.dp, max = 130.dp)
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp)
                ) {
                    // Weights 3f here and 1.7f on the count box split the row about 64% to 36% (3
                    // / 4.7 ≈ 0.64). When infoCount is null, this column is the only weighted
                    // child and takes the whole row.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(3f)
                    ) {
                        // A null title still composes an empty Text, and its style depends on
                        // infoCount and subtitle.
                        Text(
                            text = configItemCard.title ?: "",
                            modifier = Modifier.padding(end = 8.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = selectTextStyle(configItemCard,configItemCard.infoCount),
                        )
                        configItemCard.subtitle?.let {
                            Text(
                                text = it,
                                modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextAndPhotoHelpers.medium14(),
                            )
                        }
                    }
                    // The count box is composed only for a non-null infoCount, with its text
                    // pinned to the right edge.
                    configItemCard.infoCount?.let {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1.7f)
                                .padding(end = 5.dp)
                        ) {
                            // Longer counts get a smaller style
                            val countStyle = if (it.length <= 2) {
                                // An empty string also lands here. "1234" uses TextAndPhotoHelpers.bold24(), "12345" uses
                                // TextAndPhotoHelpers.medium18(), and six or more characters use TextAndPhotoHelpers.bold16().
                                TextAndPhotoHelpers.bold32()
                            } else if (it.length in 3..4) {
                                TextAndPhotoHelpers.bold24()
                            } else if (it.length == 5) {
                                TextAndPhotoHelpers.medium18()
                            } else {
                                TextAndPhotoHelpers.bold16()
                            }
                            Text(
                                text = it,
                                modifier = Modifier.align(Alignment.CenterEnd),
                                style = countStyle
                            )
                        }
                    }
                }
                // Both texts here are always composed, showing empty strings for null values, and
                // only infoAction takes the caller's color.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 21.dp, bottom = 12.dp)
                ) {
                    Text(
                        text = configItemCard.infoAction ?: "",
                        color = color,
                        style = TextAndPhotoHelpers.bold14()
                    )
                    Text(
                        text = configItemCard.infoPercentage ?: "",
                        modifier = Modifier.padding(start = 8.dp),
                        style = TextAndPhotoHelpers.regular12()
                    )
                }
                if (configItemCard.isEnablePercentage) {
                    // percent is a fraction of the bar, so 0.25f fills a quarter, and the gray
                    // background lies beneath the bar's own track.
                    LinearProgressIndicator(
                        progress = configItemCard.percent,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.gray))
                            .height(4.dp),
                        color = color
                    )
                }
            }
        }
    }
}

/**
 * `text` decides the length check, and infoCount only gates it. Callers pass infoCount for both.
 * For example, "1234" gives TextAndPhotoHelpers.bold18(), "123456" gives TextAndPhotoHelpers.bold18() at 18sp, and "12" falls through to TextAndPhotoHelpers.bold18() with a
 * subtitle or TextAndPhotoHelpers.bold16() without one.
 */
@Composable
fun selectTextStyle(configItemCard: ConfigItemCard,text: String?): TextStyle {
    // A null text fails both length checks, so a card with no count goes on to the subtitle test.
    return if (configItemCard.infoCount != null && text?.length in 4..5) {
        TextAndPhotoHelpers.bold18()
    } else if (configItemCard.infoCount != null && text?.length == 6) {
        TextAndPhotoHelpers.bold18().copy(fontSize = 18.sp)
    } else if (configItemCard.subtitle != null) {
        TextAndPhotoHelpers.bold18()
    } else {
        TextAndPhotoHelpers.bold16()
    }
}
