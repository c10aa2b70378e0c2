/*
 * Renders the pair's first element, the label, as text in the shared medium16 style.
 */
package app.ui

import androidx.compose.runtime.currentComposer

@androidx.compose.runtime.Composable
fun ToggleLabelLambda(labelAndFlag: Pair<String, Boolean>) {
  androidx.compose.material.Text(text = labelAndFlag.first, style = androidx.compose.ui.platform.TextAndPhotoHelpers.medium16())
}
