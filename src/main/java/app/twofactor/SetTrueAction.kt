/*
 * Callback that sets the wrapped Boolean state to true when invoked.
 */
package app.twofactor

import androidx.compose.runtime.MutableState

class SetTrueAction(private val flag: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
