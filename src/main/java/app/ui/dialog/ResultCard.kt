/*
 * Builds a white card whose primary button gets the title, onConfirm and the color of the result
 * type. It then adds up to two optional buttons in a fixed order, each tinted with that same
 * color.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.UiHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R

@Composable
fun ResultCard(
    type: ResultType,
    title: String,
    onConfirm: () -> Unit,
    actionLabel: String?,
    onAction: (() -> Unit)?,
    secondaryLabel: String?,
    onSecondaryAction: (() -> Unit)?
) {
    Column(
        Modifier
            .background(colorResource(R.color.white), RectangleShape)
    ) {
        Spacer(Modifier.height(24.dp))

        // The only color that changes is the type's colorRes, so every button on the card shares
        // one color chosen by the ResultType value.
        AppHelpers.PrimaryButton(
            colorResource(type.colorRes),
            colorResource(R.color.white),
            Modifier.padding(horizontal = 16.dp),
            title,
            onConfirm,
            true
        )

        Spacer(Modifier.height(24.dp))

        // A button needs both its label and its callback; if either is null, the button and its 16
        // dp spacer are both left out.
        if (actionLabel != null && onAction != null) {
            UiHelpers.TextOnlyButton(
                Modifier.padding(horizontal = 16.dp),
                colorResource(type.colorRes),
                actionLabel,
                onAction,
                true
            )
            Spacer(Modifier.height(16.dp))
        }
        // Follows the same rule as the action button, but this one fills the width and is followed
        // by a 24 dp spacer.
        if (secondaryLabel != null && onSecondaryAction != null) {
            UiHelpers.SecondaryButton(
                colorResource(type.colorRes),
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                secondaryLabel,
                onSecondaryAction,
                true
            )
            Spacer(Modifier.height(24.dp))
        }

        // This closing spacer is always added, so the spacers below the primary button add up to
        // 24+34 = 58 dp with no optional buttons and 24+16+24+34 = 98 dp with both.
        Spacer(Modifier.height(34.dp))
    }
}
