/*
 * Renders a titled, multi-line notes field inside a lazy list item, with a helper caption and a
 * live character counter under it. The text lives in a caller-owned MutableState. Each edit that
 * fits within maxLength is written to that state first and then forwarded to onChange. Longer
 * edits are dropped, so neither the state nor the callback sees them. The counter row reads the
 * same state, so it updates when the write triggers a recomposition.
 */
package app.workout.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TextFieldWithIcons
import com.Zaltalin.TgApp.R
import theme.sectionTitleTextStyle

@Composable
fun LazyItemScope.AnnotationsItem(
    readOnly: Boolean,
    maxLength: Int,
    text: MutableState<String>,
    onChange: (String) -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.txt_annotations_label),
            style = sectionTitleTextStyle()
        )

        val annotationsModifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()

        // The field shows text.value as it is. A value the caller set beyond maxLength is
        // displayed untouched, and only new edits are checked against the limit.
        TextFieldWithIcons(
            modifier = annotationsModifier,
            value = text.value,
            enabled = !readOnly,
            singleLine = false,
            onValueChange = remember(maxLength, text, onChange) {
                { newText: String ->
                    // Input beyond the maximum length is ignored
                    if (newText.length <= maxLength) {
                        // The limit is inclusive: with maxLength 200 a 200-character edit is
                        // stored, while a 201-character edit is dropped.
                        text.value = newText
                        onChange(newText)
                    }
                }
            }
        )

        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.txt_max_characters_observations),
                modifier = Modifier.padding(start = 8.dp),
                style = helperTextStyle()
            )
            // The weighted spacer takes all remaining width, which pushes the counter to the end
            // of the row.
            Spacer(Modifier.weight(1f))
            // The counter shows only when the text has non-whitespace content. For example, "ab"
            // with maxLength 500 shows "2 / 500", while "   " shows nothing even though it is
            // three characters long.
            if (text.value.isNotBlank()) {
                Text(
                    text = "${text.value.length} / $maxLength",
                    modifier = Modifier.padding(
                        end = 8.dp
                    ),
                    style = helperTextStyle()
                )
            }
        }
    }
}
