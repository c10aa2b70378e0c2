/*
 * Renders an OutlinedActionButton with every argument passed through unchanged, so its look and
 * click behaviour are whatever that button gives them.
 */
package app.ui

@androidx.compose.runtime.Composable
fun BoundContentLambda(modifier: androidx.compose.ui.Modifier, text: String, icon: androidx.compose.ui.graphics.painter.Painter?, enabled: Boolean, onClick: () -> Unit, primaryColor: androidx.compose.ui.graphics.Color, secondaryColor: androidx.compose.ui.graphics.Color) {
  OutlinedActionButton(modifier = modifier, text = text, icon = icon, enabled = enabled, primaryColor = primaryColor, secondaryColor = secondaryColor, onClick = onClick)
}
