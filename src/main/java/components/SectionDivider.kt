/*
 * Draws a divider across the full width in the gray_4 colour resource.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.Zaltalin.TgApp.R

/** A full-width grey line closing a section. */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    // fillMaxWidth is added after the caller's modifier, so it applies whatever modifier is
    // passed.
    HorizontalDivider(modifier = modifier.fillMaxWidth(), color = colorResource(R.color.gray_4))
}
