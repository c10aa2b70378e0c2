package app.workout.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers

/**
 * A serie's value: [inputConfig] is the most characters allowed and the keyboard; each change is
 * checked against it and handed on with whether it is wrong.
 */
@Composable
fun ValueInputField(
    value: String?,
    label: Int,
    isError: Boolean,
    inputConfig: Pair<Int, KeyboardType>,
    onValueChange: (Pair<Boolean, String>) -> Unit,
) {
    OutlinedTextField(
        value = value.orEmpty(),
        onValueChange = { AppHelpers.checkNumberInput(inputConfig, it, onValueChange) },
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        label = { Text(stringResource(label)) },
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = inputConfig.second),
    )
}
