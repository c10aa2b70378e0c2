/*
 * Draws a result card whose rounded top holds a handle, a centered icon, a bold title, a message
 * and up to three buttons, stacked in that order. The given ResultType supplies both the icon
 * drawable and the one accent color shared by the icon tint and every button.
 */
package app.ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.UiHelpers
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.ui.buttons.OutlinedColorButton
import app.ui.dialog.ResultType
import com.Zaltalin.TgApp.R

/**
 * The primary button is always drawn, while the second and third appear only in pairs of text and
 * action. Each optional button is checked on its own, so a third button can show without a second.
 */
@Composable
fun MessageCard(
    modifier: Modifier = Modifier,
    type: ResultType,
    title: String,
    message: String,
    buttonText: String,
    onClickButton: () -> Unit,
    secondButtonText: String? = null,
    onClickSecondButton: (() -> Unit)? = null,
    thirdButtonText: String? = null,
    onClickThirdButton: (() -> Unit)? = null
) {
    // Sets both the icon's top gap and the side insets of the title and message, so changing it
    // moves all three.
    val defaultPadding = 24.dp
    // The clip comes before the background, so the white fill takes the rounded top corners; in
    // the other order the fill would paint square corners.
    Column(
        modifier
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(colorResource(R.color.white))
    ) {
        SheetHandle()
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = defaultPadding)
        ) {
            // With a null content description, accessibility services skip the icon, and the title
            // has to carry the meaning.
            Icon(
                painter = painterResource(type.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .align(Alignment.Center),
                tint = colorResource(type.colorRes)
            )
        }
        // Takes the 18 medium style and makes it bold through copy, so the title stays heavier
        // than the message below.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = defaultPadding, top = 16.dp, end = defaultPadding),
            text = title,
            style = TextAndPhotoHelpers.medium18().copy(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = defaultPadding, top = 32.dp, end = defaultPadding),
            text = message,
            style = TextAndPhotoHelpers.bold16(),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(40.dp))
        AppHelpers.PrimaryButton(
            text = buttonText,
            modifier = Modifier.padding(horizontal = 16.dp),
            enabled = true,
            backgroundColor = colorResource(type.colorRes),
            textColor = colorResource(R.color.white),
            onClick = onClickButton
        )
        // With only the primary button, this 16dp gap is the card's bottom margin.
        Spacer(Modifier.height(16.dp))
        // Optional buttons are shown only when both their text and action are given
        if (secondButtonText != null && onClickSecondButton != null) {
            OutlinedColorButton(
                secondButtonText,
                Modifier.padding(horizontal = 16.dp),
                true,
                colorResource(type.colorRes),
                onClickSecondButton
            )
            // After the outlined button the gap is 8dp; with no third button, the card ends on
            // this tighter margin.
            Spacer(Modifier.height(8.dp))
        }
        if (thirdButtonText != null && onClickThirdButton != null) {
            UiHelpers.SecondaryButton(
                text = thirdButtonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                enabled = true,
                color = colorResource(type.colorRes),
                onClick = onClickThirdButton
            )
            // With a third button, the card ends 16dp below it, matching the margin used when only
            // the primary button shows.
            Spacer(Modifier.height(16.dp))
        }
    }
}
