package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * One row of a filter list: its label and a check box in [color]; a tap reports the new state and
 * the row's id.
 */
@Composable
fun FilterRow(
    label: String,
    id: Int,
    check: Boolean,
    color: Color,
    onCheckedChange: (Boolean, Int) -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.weight(1f))
        Checkbox(
            checked = check,
            onCheckedChange = { onCheckedChange(it, id) },
            colors = CheckboxDefaults.colors(checkedColor = color)
        )
    }
}
