package app.ui

import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One line of the public profile's form: [value] with its [label], each edit to [onValueChange]. */
@Composable
fun IcebreakerTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
) {
    OutlinedTextField(value = value, onValueChange = onValueChange, modifier = modifier, label = label, singleLine = true)
}
