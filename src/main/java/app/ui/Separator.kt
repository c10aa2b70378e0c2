/*
 * Draws a one-dp horizontal rule in the app's gray colour resource.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/** A thin grey line across its width. */
@Composable
fun Separator(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its padding insets the line before the full width and
    // the height apply.
    Box(modifier = modifier.fillMaxWidth().height(1.dp).background(colorResource(R.color.gray)))
}
