/*
 * Renders a bottom-sheet style confirmation: a handle bar, a centred title and message, one
 * primary button, and up to two optional buttons stacked below. The caller supplies each button's
 * text and callback. An optional button appears only when both its text and its callback are
 * given.
 */
package app.ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import theme.bodyTextStyle
import theme.titleTextStyle
import androidx.compose.ui.platform.UiHelpers
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.fragment.app.AppHelpers

/**
 * buttonColor tints all three buttons, while buttonTextColor applies only to the primary one.
 */
@Composable
fun ConfirmDialog(
    modifier: Modifier = Modifier,
    buttonColor: Color,
    buttonTextColor: Color,
    title: String,
    message: String,
    buttonText: String,
    onClickButton: () -> Unit,
    secondButtonText: String? = null,
    onClickSecond: (() -> Unit)? = null,
    thirdButtonText: String? = null,
    onClickThird: (() -> Unit)? = null
) {
    // The caller's modifier is applied first, and only the top corners are rounded, so the bottom
    // edge stays square.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(colorResource(R.color.white))
    ) {
        // This is the package's own handle bar, which adds 19 dp of height: 6 dp top padding, a 5
        // dp bar and 8 dp bottom padding.
        Divider()
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp
                ),
            textAlign = TextAlign.Center,
            style = TextAndPhotoHelpers.bold18().copy(fontWeight = FontWeight.Bold)
        )
        // Sits 32 dp below the title, while the title sits 24 dp below the handle.
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 32.dp,
                    end = 24.dp
                ),
            textAlign = TextAlign.Center,
            style = TextAndPhotoHelpers.regular16()
        )
        Spacer(modifier = Modifier.height(40.dp))
        // Always shown, whether or not the optional buttons are present.
        AppHelpers.PrimaryButton(
            text = buttonText,
            modifier = Modifier.padding(horizontal = 16.dp),
            enabled = true,
            backgroundColor = buttonColor,
            textColor = buttonTextColor,
            onClick = onClickButton
        )
        Spacer(modifier = Modifier.height(16.dp))
        // If either the text or the callback is null, both the button and its 8 dp spacer are
        // skipped.
        if (secondButtonText != null && onClickSecond != null) {
            UiHelpers.SecondaryButton(
                text = secondButtonText,
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = true,
                color = buttonColor,
                onClick = onClickSecond
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Follows the same rule as the second button, and only this button is given fillMaxWidth;
        // its trailing 16 dp spacer provides the bottom margin when it is shown.
        if (thirdButtonText != null && onClickThird != null) {
            UiHelpers.TextOnlyButton(
                text = thirdButtonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                enabled = true,
                color = buttonColor,
                onClick = onClickThird
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
