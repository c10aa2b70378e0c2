/*
 * Wraps a Material Card, turning whole-number radius and elevation into dp. For example, 8 and 2
 * give 8 dp corners and a 2 dp shadow.
 */
package cards

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A card with [cornerRadius] dp corners and [elevation] dp of shadow. */
@Composable
fun RoundedCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    cornerRadius: Int,
    elevation: Int,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius.dp),
        backgroundColor = backgroundColor,
        elevation = elevation.dp,
        content = content
    )
}
