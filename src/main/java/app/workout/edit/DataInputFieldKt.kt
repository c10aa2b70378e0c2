/*
 * Composable text field for data entry. It shows value, or an empty text when value is null, and
 * puts a localized label as its leading icon. Every edit goes to AppHelpers.checkNumberInput with
 * the criteria pair, whose second element also sets the keyboard type.
 */
package app.workout.edit

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.AppHelpers
import app.ui.TextFieldWithIcons
import strings.localizedString
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun DataInputField(
    modifier: Modifier = Modifier,
    value: String?,
    keyboardType: Int,
    singleLine: Boolean = false,
    mDataInputCriteria: Pair<Int, KeyboardType>,
    onDataModification: ((Pair<Boolean, String?>) -> Unit),
) {
    // Full width is always applied on top of whatever the caller's modifier holds.
    TextFieldWithIcons(
        modifier = modifier.fillMaxWidth(),
        value = when (value) {
            null -> ""
            else -> value
        },
        isSingleLine = singleLine,
        onValueChange = remember(mDataInputCriteria, onDataModification) {
            { it: String ->
                val newValue = if (it.isBlank()) null else it
                // Blank input such as "  " is passed on as null, not as a string. Because of
                // remember, this lambda is rebuilt only when the criteria or the callback changes.
                AppHelpers.checkNumberInput(mDataInputCriteria, newValue, onDataModification)
            }
        },
        leadingIcon = {
            Text(
                text = localizedString(keyboardType),
            )
        },
        keyboardOptions = KeyboardOptions(keyboardType = mDataInputCriteria.second),
    )
}
