/*
 * Wraps a Material 3 outlined text field as a single-line search box with the caller's shape,
 * which defaults to 4 dp rounded corners.
 */
package components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A one-line search field: an optional label above, the hint while empty.
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    label: String,
    text: String,
    hint: String,
    onValueChange: (String) -> Unit,
    readOnly: Boolean = false,
    shape: Shape = RoundedCornerShape(4.dp)
) {
    // An empty label passes null, so no label slot is drawn. The hint is always passed as the
    // placeholder, and readOnly keeps user edits out.
    OutlinedTextField(
        modifier = modifier,
        value = text,
        onValueChange = onValueChange,
        readOnly = readOnly,
        singleLine = true,
        shape = shape,
        label = if (label.isNotEmpty()) ({ Text(label) }) else null,
        placeholder = { Text(hint) }
    )
}
