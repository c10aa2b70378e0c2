/*
 * Boolean callback that sets trueFlag on true and falseFlag on false; it never resets either flag
 * to false.
 */
package rewards

import androidx.compose.runtime.MutableState

class BooleanFlagSetter(
    val trueFlag: MutableState<Boolean>,
    val falseFlag: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) trueFlag.value = true else falseFlag.value = true
    }
}
