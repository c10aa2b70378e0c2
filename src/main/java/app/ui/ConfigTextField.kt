/*
 * Renders a selectable option: a clickable row with a radio button and a bold title, an optional
 * text field, then a divider. The typed text lives in local remembered state. It is reported
 * through onClick on every row tap, radio tap or text change, so the caller always gets the
 * current text and decides the selection.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun ConfigTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean,
    title: String,
    color: Color,
    maxLines: Int,
    onClick: (String) -> Unit,
) {
    // Survives recomposition but starts empty each time this composable enters the tree.
    var text by remember { mutableStateOf("") }

    Column( modifier = modifier ){
        Row(
            modifier = Modifier.clickable(enabled = enabled, onClick = { onClick(text) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = selected,
                onClick = { onClick(text) },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = color,
                    unselectedColor = colorResource(R.color.gray_tint_icon),
                    disabledColor = colorResource(R.color.gray_tint_icon)
                )
            )

            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                style = TextAndPhotoHelpers.bold16()
            )
        }

        // The field appears only when maxLines is exactly 1. For any other value, onClick always
        // receives an empty string, since nothing else sets text.
        if(maxLines == 1) {
            // Editing is possible only while selected, and the white background marks the active
            // field.
            TextFieldWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(if (selected) Color.White else Color.Transparent),
                text = text,
                enabled = selected,
                onValueChange = { newText ->
                    text = newText
                    onClick(text)
                }
            )
        }

        ListDivider()
    }

    // The typed text is only kept while this option is selected
    if ( !selected )
        // Assigned during composition, so the text clears as soon as selected turns false, and
        // reselecting starts from empty.
        text = ""
}
