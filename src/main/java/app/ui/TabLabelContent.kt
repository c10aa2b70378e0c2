/*
 * Shows a tab's label, the pair's first value, in body2 typography. The enabled flag is not used
 * here.
 */
package app.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun TabLabelContent(tab: Pair<String, Boolean>) {
    Text(
        text = tab.first,
        style = MaterialTheme.typography.body2,
    )
}
