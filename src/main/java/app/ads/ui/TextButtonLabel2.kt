package app.ads.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.r2_2
import androidx.compose.ui.text.font.FontWeight

/**
 * Label for a button row that keeps the base style and overrides only the weight.
 */
@Composable
internal fun RowScope.TextButtonLabel2(label: String) {
    Text(
        text = label,
        style = r2_2.k().copy(fontWeight = FontWeight.Medium)
    )
}
