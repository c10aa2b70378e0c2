/*
 * Renders the collapsible header of the staff picker: a label with a drop-down arrow. Tapping
 * anywhere in the padded column toggles an expanded flag that the caller owns. The arrow's angle
 * is read from a State<Float> supplied by the caller. A separator line is drawn only while the
 * picker is collapsed.
 */
package app.poll.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.drawSeparator
import com.Zaltalin.TgApp.R

internal class StaffSelectorItem(
    private val expandedState: MutableState<Boolean>,
    private val arrowRotation: State<Float>,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable(onClick = remember(expandedState) { ToggleStateAction(expandedState) })
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.txt_hightlight_a_staff),
                    modifier = Modifier
                        .padding(
                            vertical = 16.dp
                        ),
                    style = TextAndPhotoHelpers.regular14()
                )

                Icon(
                    painter = painterResource(R.drawable.ic_drop_down_arrow),
                    contentDescription = null,
                    modifier = Modifier.rotate(arrowRotation.value)
                )
            }

            // Reading expandedState.value subscribes this item, so each toggle adds or removes the
            // separator.
            if (!expandedState.value)
                drawSeparator(modifier = Modifier.fillMaxWidth())
        }
    }
}
