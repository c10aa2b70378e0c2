/*
 * Renders a row of single-character PIN fields, one per entry in digits, and leaves all state to
 * the caller. Each edit is reported through onUpdateDigits, or through onUptateAllDigits for a
 * six-digit paste. Focus moves go through focusToNextTextField: forward moves pass the current
 * index and backward moves pass index - 2. focusRequesters is indexed alongside digits, so it
 * needs at least as many entries.
 */
package ui.pincode

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PinCodeInput(
    modifier: Modifier = Modifier,
    digits: List<String>,
    onUpdateDigits: (index: Int, value: String) -> Unit,
    onUptateAllDigits: (all: String) -> Unit,
    focusRequesters: List<FocusRequester>,
    focusToNextTextField: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        digits.forEachIndexed { index, digitText ->
            val focusNext = FocusNextAction(index, digits, focusToNextTextField)
            // The listener is remembered per digit text, index and callback, so it sees the
            // field's current text. Backspace on an empty field other than the first asks for a
            // backward move.
            val keyDigitListener = remember(digitText, index, focusToNextTextField) {
                { keyEvent: KeyEvent ->
                    if (keyEvent.key == Key.Backspace && digitText.isEmpty() && index > 0) {
                        focusToNextTextField(index - 2)
                    }
                    // Returning false leaves the key event unconsumed, so the text field still
                    // handles it.
                    false
                }
            }

            // A six-character all-digit value, such as a pasted "123456", replaces every field at
            // once. Otherwise, a field that was emptied moves back, and a filled field that is not
            // the last moves forward.
            val digitTextWatcher = { s: String ->
                if (s.length == 6 && TextUtils.isDigitsOnly(s)) {
                    onUptateAllDigits(s)
                } else {
                    if (s.isEmpty() && index > 0) {
                        focusToNextTextField(index - 2)
                    } else if (s.isNotEmpty() && index < digits.size - 1) {
                        focusToNextTextField(index)
                    }

                    //Always get last char to replace ??
                    val sAux = if (s.length > 1) s.last().toString() else s
                    // For example, typing into a field that holds "3" gives "37", and only "7" is
                    // passed on, so each update carries at most one character.
                    onUpdateDigits(index, sAux)
                }
            }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BasicTextField(
                    value = digitText,
                    onValueChange = digitTextWatcher,
                    modifier = Modifier
                        .focusRequester(focusRequesters[index])
                        .onKeyEvent(keyDigitListener)
                        .width(40.dp)
                        .padding(4.dp),
                    textStyle = LocalTextStyle.current.copy(
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = if (index == digits.size - 1) ImeAction.Done else ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = focusNext),
                    maxLines = 1
                )
                Box(
                    modifier = Modifier
                        .width(32.dp)
                        .height(1.dp)
                        .background(Color.Black)
                ) {}
            }
            // Adds a gap after every third field except the last. For example, six fields get a
            // single gap, after the third.
            if ((index + 1) % 3 == 0 && index + 1 != digits.size) {
                Spacer(modifier = Modifier.width(20.dp))
            }
        }
    }
}

/**
 * Handles the IME Next key for one field by asking for a forward move, unless the field is the
 * last.
 */
private class FocusNextAction(
    private val index: Int,
    private val digits: List<String>,
    private val focusToNextTextField: (Int) -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // This holds the last valid index. With six digits, indices 0 to 4 move forward and index
        // 5 does nothing.
        val numberOfDigits = digits.size - 1
        if (index < numberOfDigits) {
            focusToNextTextField(index)
        }
    }
}
