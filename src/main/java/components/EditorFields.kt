package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The thin line between a dialog's bar and its body. */
@Composable
fun AppDivider(modifier: Modifier = Modifier) {
    Divider(modifier.fillMaxWidth(), color = Color.LightGray, thickness = 1.dp)
}

/** The app's outlined text field (read-only for a picker's shown value). */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String,
    readOnly: Boolean = false,
    onValueChange: (String) -> Unit,
    trailingIcon: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    OutlinedTextField(
        value = value, onValueChange = onValueChange, modifier = modifier, readOnly = readOnly, label = label,
        trailingIcon = trailingIcon, singleLine = true, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
    )
}

/** A text-only button, [text] in [textColor]. */
@Composable
fun AppTextButton(text: String, textColor: Color, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text, color = textColor) }
}

/** The filled button, in the center's colours given as ARGB; disabled, it greys out and takes no tap. */
@Composable
fun PrimaryButton(text: String, enabled: Boolean = true, backgroundColor: Long, contentColor: Long, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(backgroundColor), contentColor = Color(contentColor)),
    ) { Text(text) }
}

/** The outlined button, text and border in [color] (ARGB). */
@Composable
fun SecondaryButton(text: String, color: Long, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(color)),
    ) { Text(text, color = Color(color)) }
}
