/*
 * Renders a dropdown entry's label as plain, default-styled text.
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun DropdownItemLabel(label: String) {
    Text(
        text = label
    )
}
