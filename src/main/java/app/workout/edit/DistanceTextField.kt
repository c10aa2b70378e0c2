package app.workout.edit

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.ui.TextFieldWithIcons

/**
 * A distance typed in: inputType is (the most digits before the decimal point, the keyboard).
 * Each change hands back (invalid, text): invalid when it is no number or has too many digits.
 */
@Composable
fun distanceTextField(
    text: String,
    labelId: Int,
    isError: Boolean,
    inputType: Pair<Int, KeyboardType>,
    onValueChange: (Pair<Boolean, String>) -> Unit
) {
    var value by remember { mutableStateOf(text) }
    TextFieldWithIcons(
        text = value,
        isError = isError,
        onValueChange = {
            value = it
            val number = it.replace(',', '.')
            val invalid = number.toDoubleOrNull()?.let { d -> d < 0 || number.substringBefore('.').length > inputType.first } ?: true
            onValueChange(Pair(invalid, number))
        },
        label = { Text(stringResource(labelId)) },
        keyboardOptions = KeyboardOptions(keyboardType = inputType.second)
    )
}
